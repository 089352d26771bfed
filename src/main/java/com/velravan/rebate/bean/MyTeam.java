/*
 * One team member row with avatar, nickname, add_time, style, level and consume, all strings.
 */
package com.velravan.rebate.bean;

public class MyTeam {

    private String avatar;
    private String nickname;
    private String add_time;
    private String style;
    /**
     * level is a string, so ordering by it compares text, not numbers: "10" comes before "9".
     */
    private String level;
    /**
     * consume is also text; parse it before summing across members.
     */
    private String consume;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getConsume() {
        return consume;
    }

    public void setConsume(String consume) {
        this.consume = consume;
    }
}
