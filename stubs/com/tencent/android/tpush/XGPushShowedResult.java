// Stand-in for Tencent TPNS's XGPushShowedResult: a notification that was shown.
package com.tencent.android.tpush;

public class XGPushShowedResult {
    private final String title;
    private final String content;
    private final String customContent;

    public XGPushShowedResult(String title, String content, String customContent) {
        this.title = title;
        this.content = content;
        this.customContent = customContent;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCustomContent() {
        return customContent;
    }

    /**
     * Always 100 here, whatever the message; TPNS reports the channel that delivered it.
     */
    public int getPushChannel() {
        return 100;
    }

    @Override
    public String toString() {
        return "XGPushShowedResult{title=" + title + ", content=" + content + ", customContent=" + customContent + "}";
    }
}
