/*
 * Adds the detail-screen data to the list-level fields inherited from SimpleGoodsInfo.
 * GoodsMessageActivity passes a GoodsInfo through Intent.putExtra, which compiles only if the
 * inherited type is Serializable or Parcelable.
 */
package com.galmevex.bean.goods;

import java.io.Serializable;
import java.util.List;

/** Goods detail: the list fields plus gallery, video, HTML description, parameters and fitting car styles. */
public class GoodsInfo extends SimpleGoodsInfo {
    private List<String> pics;
    private String video_url;
    private String video_thumbnail;
    private String content;
    private String params;
    private List<CarstylesArr> carstyles;

    public List<String> getPics() {
        return pics;
    }

    public String getVideo_url() {
        return video_url;
    }

    public String getVideo_thumbnail() {
        return video_thumbnail;
    }

    public String getContent() {
        return content;
    }

    public String getParams() {
        return params;
    }

    public List<CarstylesArr> getCarstyles() {
        return carstyles;
    }

    /**
     * Public fields with no getters. Serializable so it can be written along with any serialized
     * object that holds it, such as the carstyles list.
     */
    public static class CarstylesArr implements Serializable {
        public String carbrand_name;
        public String carseries_name;
        public String carstyle_name;
    }
}
