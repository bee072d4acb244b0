/*
 * Holds one page of collected topics plus the page numbers that come with it. Nothing in these
 * classes writes the fields, so they keep Java defaults (null and 0) unless filled from outside by
 * reflection. The getters return the values unchanged.
 */
package com.galmevex.ui.activity.jinxiaocun.bean;

import java.util.List;

/** A page of the user's collected topics. */
public class CoolctionTopicBean {
    /**
     * Topics on this page; null when never filled.
     */
    private List<DataBean> data;
    /**
     * current_page and last_page together tell a caller whether more pages remain after this one.
     */
    private int current_page;
    private int last_page;

    public List<DataBean> getData() {
        return data;
    }

    public int getCurrent_page() {
        return current_page;
    }

    public int getLast_page() {
        return last_page;
    }

    /**
     * One topic: author name and avatar, title and text, view, reply and praise counts, plus
     * picture and video fields.
     */
    public static class DataBean {
        private int id;
        private String user_nickname;
        private long add_time;
        private String title;
        private String content;
        private int view_num;
        private int reply_num;
        private int praise_num;
        private String user_avatar;
        private int is_praise;
        private String pics;
        private String video_thumbnail;
        private String video_url;

        public int getId() {
            return id;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public long getAdd_time() {
            return add_time;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public int getView_num() {
            return view_num;
        }

        public int getReply_num() {
            return reply_num;
        }

        public int getPraise_num() {
            return praise_num;
        }

        public String getUser_avatar() {
            return user_avatar;
        }

        public int getIs_praise() {
            return is_praise;
        }

        public String getPics() {
            return pics;
        }

        public String getVideo_thumbnail() {
            return video_thumbnail;
        }

        public String getVideo_url() {
            return video_url;
        }
    }
}
