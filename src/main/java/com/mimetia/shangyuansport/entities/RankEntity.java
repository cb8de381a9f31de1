/*
 * One ranking row, built once through its constructor from num, a Bitmap touxiang, name and fen;
 * with no setters, its values are fixed afterwards.
 */
package com.mimetia.shangyuansport.entities;

import android.graphics.Bitmap;

/**
 * 排行榜
 */
public class RankEntity {

    /**
     * num and fen are Strings, so sorting by them compares text: "10" sorts before "9".
     */
    private String num;
    private Bitmap touxiang;
    private String name;
    private String fen;

    public RankEntity(String num, Bitmap touxiang, String name, String fen) {
        this.num = num;
        this.touxiang = touxiang;
        this.name = name;
        this.fen = fen;
    }

    public String getNum() {
        return num;
    }

    public Bitmap getTouxiang() {
        return touxiang;
    }

    public String getName() {
        return name;
    }

    public String getFen() {
        return fen;
    }
}
