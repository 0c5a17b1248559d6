package com.huawei.it.xinsheng.lib.publics.news.im.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Chat message parts. {@link XsShare} is a card shared into a chat.
 */
public class ChatMsgBean {

    /**
     * A shared card: its kind (e.g. "newspaper_card"), title, text, the article's ids, its page
     * URL and picture. {@link #toString()} gives it as the JSON text a chat message carries.
     */
    public static class XsShare {
        private String xsShareType;
        private String title;
        private String content;
        private String infoId;
        private String sortId;
        private String cateId;
        private String url;
        private String imageUrl;

        public void setXsShareType(String xsShareType) {
            this.xsShareType = xsShareType;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setInfoId(String infoId) {
            this.infoId = infoId;
        }

        public void setSortId(String sortId) {
            this.sortId = sortId;
        }

        public void setCateId(String cateId) {
            this.cateId = cateId;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        /**
         * A JSON object with a key per field; unset fields are left out.
         */
        @Override
        public String toString() {
            JSONObject json = new JSONObject();
            try {
                json.putOpt("xsShareType", xsShareType);
                json.putOpt("title", title);
                json.putOpt("content", content);
                json.putOpt("infoId", infoId);
                json.putOpt("sortId", sortId);
                json.putOpt("cateId", cateId);
                json.putOpt("url", url);
                json.putOpt("imageUrl", imageUrl);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            return json.toString();
        }
    }
}
