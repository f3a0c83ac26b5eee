/*
 * Declares the setup hooks an activity or fragment implements: a layout id and the view
 * initialization steps.
 */
package com.zalrara.lookforaccount.interfaces;

/*
 * fragment或activity的onCreate接口,初始化调用
 */
public interface OnCreateInit {

	public abstract int setLayoutId();
	
	public abstract void initView();
	
	public abstract void initViewAfter();
	
	public abstract void setViewAction();
	
}
