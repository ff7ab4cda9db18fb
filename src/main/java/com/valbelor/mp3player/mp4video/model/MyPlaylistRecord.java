/*
 * Persisted playlist holding a name, a creation time in milliseconds and its song ids as one
 * comma-joined string. addSongId works through getSongIdList, which splits that string into a new
 * modifiable list, so an id already present is skipped and the string is rebuilt on each add.
 */
package com.valbelor.mp3player.mp4video.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.orm.SugarRecord;

import utils.StringUtils;

public class MyPlaylistRecord extends SugarRecord {
    public String name;
    public long timeMills;
    public String songIdList;


    public MyPlaylistRecord(String name) {
        this.name = name;
        timeMills = System.currentTimeMillis();
    }

    public MyPlaylistRecord() {
    }

    public void addSongId(String songId) {
        // Ids must not contain commas, since on read they would split into separate entries.
        if (StringUtils.isEmpty(songIdList)) {
            songIdList = songId;

        } else {
            List<String> list = getSongIdList();
            if (!list.contains(songId)) {
                list.add(songId);
                // Thay thế toàn bộ nội dung với danh sách mới
                songIdList = TextUtils.join(",", list);
            }
        }

    }

    public List<String> getSongIdList() {
        if (StringUtils.isEmpty(songIdList)) {
            return new ArrayList<>();
        }
        // Ids are stored comma-separated; return a modifiable list of them
        return new ArrayList<>(Arrays.asList(songIdList.split(",")));
    }
}
