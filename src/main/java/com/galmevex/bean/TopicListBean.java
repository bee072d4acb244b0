package com.galmevex.bean;

/** Topic list bean; DataBean carries a topic's video for the image grid. */
public class TopicListBean {

    public static class DataBean {
        private String video_thumbnail;
        private String video_url;

        public DataBean(String video_thumbnail, String video_url) {
            this.video_thumbnail = video_thumbnail;
            this.video_url = video_url;
        }

        public String getVideo_thumbnail() {
            return video_thumbnail;
        }

        public String getVideo_url() {
            return video_url;
        }
    }
}
