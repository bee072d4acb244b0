/*
 * Read-only record of one evaluation. Each getter returns its field unchanged, and the class
 * itself never assigns any field.
 */
package com.galmevex.bean.evaluate;

import java.util.List;

/** One evaluation: who wrote it, score, text, pictures and time (seconds). */
public class EvaluateItem {
    private int id;
    private String user_nickname;
    private String avatar;
    private int score;
    private String content;
    private List<String> pics;
    /**
     * Seconds, so 60 means one minute after the epoch, while java.util.Date expects milliseconds
     * (60000 for that instant).
     */
    private long add_time;

    public int getId() {
        return id;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getScore() {
        return score;
    }

    public String getContent() {
        return content;
    }

    public List<String> getPics() {
        return pics;
    }

    public long getAdd_time() {
        return add_time;
    }
}
