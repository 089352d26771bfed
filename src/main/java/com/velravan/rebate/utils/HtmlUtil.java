package com.velravan.rebate.utils;

/**
 * Wraps the HTML fragments of product and news details into a full page for the WebViews.
 */
public class HtmlUtil {

    private static final String CSS = "<style type=\"text/css\">"
            + "body{margin:0;padding:0 8px;word-wrap:break-word;word-break:break-all;}"
            + "img{width:100%;max-width:100%;height:auto;display:block;}"
            + "p{margin:0;}"
            + "table{max-width:100%;}"
            + "</style>";

    /**
     * Puts the fragment in a page whose head sets the charset, a device-width viewport and the
     * CSS above, so images fill the width and text wraps. The callers hand the result to
     * WebView.loadData without base64, where the page goes into a data: URL: '%' and '#' are
     * escaped here, otherwise "100%" would be read as a broken escape and everything after a '#'
     * (e.g. "color:#333") as the URL fragment and dropped.
     */
    public static String appendCss(String html) {
        String page = "<!DOCTYPE html><html><head>"
                + "<meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1.0,maximum-scale=1.0,user-scalable=no\">"
                + CSS
                + "</head><body>"
                + (html == null ? "" : html)
                + "</body></html>";
        return page.replace("%", "%25").replace("#", "%23");
    }
}
