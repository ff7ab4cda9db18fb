/*
 * Persisted song record holding a listen count, favourite flag and lyrics, with the last listen
 * time set to the current milliseconds when built through the full constructor.
 */
package com.valbelor.mp3player.mp4video.model;

import java.util.List;

import com.orm.SugarRecord;

public class SongRecord extends SugarRecord {
    public long songId;
    public String lyrics;
    public int favorite;
    public int listen;
    public long lastListenTime;

    public SongRecord() {
    }

    public SongRecord(long songId, int listen, int favorite, String lyrics) {
        this.songId = songId;
        this.listen = listen;
        this.lyrics = lyrics;
        this.favorite = favorite;
        this.lastListenTime = System.currentTimeMillis();

    }

    /**
     * Generic lookup for any record class: runs find with no grouping, ordering or limit and
     * returns the first row, or null when none match.
     */
    public static <T> T getOne(Class<T> tClass, String where, String... whereArgs) {
        List<T> list = SugarRecord.find(tClass, where, whereArgs, null, null, null);
        if (list != null && !list.isEmpty()) {
            return list.get(0);
        }
        return null;
    }
}
