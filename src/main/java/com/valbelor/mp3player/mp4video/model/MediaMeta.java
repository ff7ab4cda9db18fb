/*
 * Persisted per-media record of type, view count, last view time, favourite flag and lyrics,
 * stored through the Sugar ORM base class. getOne runs a find and keeps only the first row or
 * null, and info writes every field to the log, turning lastTimeView from seconds into a readable
 * date.
 */
package com.valbelor.mp3player.mp4video.model;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import com.orm.dsl.Unique;

import db.Logger;

import com.orm.SugarRecord;

public class MediaMeta extends SugarRecord {
    /**
     * The ORM treats this column as unique, so each mediaId can have at most one row.
     */
    @Unique
    public long mediaId;
    public int mediaType;
    public int viewCount;
    public long lastTimeView;
    /**
     * info reports 1 as favourite and any other value as not favourite.
     */
    public int isFavourite;

    public String lyrics;


    public MediaMeta() {
    }

    public MediaMeta(long mediaId, int mediaType, int viewCount, long lastTimeView, int isFavourite, String lyrics) {
        this.mediaId = mediaId;
        this.mediaType = mediaType;
        this.viewCount = viewCount;
        this.lastTimeView = lastTimeView;
        this.isFavourite = isFavourite;
        this.lyrics = lyrics;
    }

    /**
     * Returns null when nothing matches or find returns null; extra matches past the first are
     * dropped, so orderBy decides which row wins.
     */
    public static MediaMeta getOne(String where, String[] wherePropsValues, String groupBy, String orderBy, String limit) {
        List<MediaMeta> list = SugarRecord.find(MediaMeta.class, where, wherePropsValues, groupBy, orderBy, limit);
        if (list != null && !list.isEmpty())
            return list.get(0);
        else
            return null;
    }

    public void info() {
        String lastTimeText = "Not yet played";
        // A value of zero means never played, so the default text is kept.
        if (lastTimeView != 0) {
            Date date = new Date(lastTimeView * 1000); // Nhân với 1000 vì giây đã chuyển về mili giây
            SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy HH:mm:ss", Locale.US); // Định dạng kiểu ngày giờ
            lastTimeText = sdf.format(date); // Chuyển đổi đối tượng Date thành chuỗi theo định dạng

        }
        Logger.log(" \nMedia ID: %d\nType: %d\nView: %d\nFavourite: %s\nLyrics: %s\nLast played:%s", mediaId,
                mediaType,
                viewCount, isFavourite == 1, lyrics, lastTimeText);

    }

}
