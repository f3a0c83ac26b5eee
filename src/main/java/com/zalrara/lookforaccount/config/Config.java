/*
 * Holds app-wide constants: the action string and limits for picking images, handler message
 * codes, directory name fragments for stored files, and activity request codes. FISCAL_DATA_PATH
 * has a slash at both ends and the other fragments end in one, so a full path is built by plain
 * concatenation. For example, FISCAL_DATA_PATH + FISCAL_DATA_PHOTO_PATH + FISCAL_DATA_PHOTO_USER
 * gives /easyfiscal/photo/user/.
 */
package com.zalrara.lookforaccount.config;

/**
 * 系统配置
 * 
 * 
 */
public class Config
{
    /**
     * About the image selected action.
     */
    public static final String               IMAGE_SELECTED_ACTION_FROM_MEDIA_CHOOSER = "lNc_imageSelectedAction";
    
    /**
     * The BIMP plugin allow to select a maximum number of images chosen from
     * user. Only select one image to put to eidteArea
     */
    public static final int                  BIMP_MAX_COUNT                            = 9;
    /**
     * Limit used when only one image may be chosen, against 9 for the general case.
     */
    public static final int                  BIMP_SINGLE_COUNT                         = 1;
    
    /**
     * Each code equals the number in its name and stays clear of the request codes 1 to 3 and 100
     * below.
     */
    public static final int                  HANDLER_WHAT_WEB_404                      = 404;
    public static final int                  HANDLER_WHAT_UPLOAD_ATTACHEMT_405        = 405;

    public static final String  FISCAL_DATA_CAMERA_PATH        = "camera/";
    /** 二维码 **/
    public static final String  FISCAL_DATA_MYQRCODE        = "qrcode/";
    public static final String  FISCAL_DATA_RECORDING_PATH     = "sound/";
    public static final String  FISCAL_DATA_TEMP_PATH          = "temp/";
    public static final String  FISCAL_DATA_PATH               = "/easyfiscal/";
    public static final String  FISCAL_UPLOAD_FILE_PATH    	   = "upload/";
    public static final String  FISCAL_DOWNLOAD_FILE_PATH      = "download/";
    public static final String  FISCAL_DATA_PHOTO_PATH         = "photo/";
    public static final String  FISCAL_DATA_PHOTO_USER         = "user/";
    public static final String  FISCAL_DATA_PHOTO_THIRD_USER   = "thirduser/";
    /**
     * Unlike the fragments above, this one starts with a slash and has none at the end, so it goes
     * after a base directory and takes no further pieces.
     */
    public static final String  FISCAL_WEBVIEW_CACAHE_DIRNAME  = "/webcache";
    /**
     * The four request codes 1, 2, 3 and 100 are distinct, so a result handler can tell which
     * request returned.
     */
    public static final int                REQUEST_CODE_TAKE_PICTURE                    = 1;
    public static final int                 REQUEST_CODE_PHOTO_CROP                      = 2;
    public static final int                REQUEST_CODE_PHOTO_SELECT                    = 3;
    public static final int                REQUEST_GO_LOGIN                    = 100;
    /**
     * 微信分享
     */
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
}
