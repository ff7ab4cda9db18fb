/*
 * Static helpers that read and update the Android MediaStore through the ContentResolver of the
 * App singleton. They count songs in albums, genres, playlists and whole collections, and list the
 * member ids of albums, artists, genres and playlists. They also create playlists, append tracks
 * to them, build Song objects from cursor rows and find cover bitmaps. Genre and playlist covers
 * first collect member audio ids and then end in loadArtworkFromIds, which decodes a song's
 * embedded picture. Every cursor-based method closes its cursor in a finally block and returns its
 * starting default (0, false, null or an empty list) when the query throws; recordView and
 * setFavourite keep per-item view counts and favourite flags in MediaMeta.
 */
package app.media;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;

import com.valbelor.mp3player.mp4video.App;
import com.valbelor.mp3player.mp4video.R;
import com.valbelor.mp3player.mp4video.model.MediaMeta;

import db.Logger;
import app.util.MediaUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Silences lint's Range check, which flags passing the result of getColumnIndex (possibly -1)
 * straight into cursor getters; every lookup here assumes the named column is present in the
 * result.
 */
@SuppressLint("Range")
public class MediaStoreHelper {

	/**
	 * Appends each id after the playlist's current last play order, skipping ids that isInPlaylist
	 * already finds, which costs one extra query per id. Example: last row has play order 5 and
	 * ids {10, 11, 12} with 11 already present; 10 gets 6 and 12 gets 7. Returns true once the
	 * loop finishes even if nothing was inserted, and false only when an exception is caught.
	 */
	public static boolean addToPlaylist(long[] ids, long playlistId) {
		Cursor cursor = null;
		try {
			ContentResolver resolver = getContentResolver();
			int base = 0;
			Uri uri = MediaStore.Audio.Playlists.Members.getContentUri(
					MediaUtils.getVolumeName(), playlistId);

			cursor = resolver.query(uri, null, null, null, null);

			// An empty playlist leaves base at 0, so the first inserted track gets play order 1.
			if (cursor != null && cursor.moveToLast()) {
				base = cursor.getInt(cursor
						.getColumnIndex(MediaStore.Audio.Playlists.Members.PLAY_ORDER));
			}

			for (long id : ids) {
				if (!isInPlaylist(id, playlistId)) {
					base++;
					ContentValues values = new ContentValues();
					values.put(MediaStore.Audio.Playlists.Members.PLAY_ORDER,
							base);
					values.put(MediaStore.Audio.Playlists.Members.AUDIO_ID, id);
					resolver.insert(uri, values);
				}
			}
			return true;

		} catch (Exception e) {
			Logger.log(e.toString());
			e.printStackTrace();
		} finally {
			try {
				if (cursor != null) {
					cursor.close();
				}
			} catch (Exception ex) {
			}
		}
		return false;
	}

	/**
	 * Counts rows of the song table for the album whose IS_MUSIC is non-zero; an empty result or
	 * an exception gives 0.
	 */
	public static int countAlbumSongs(long albumId) {
		Cursor cursor = null;
		int num = 0;
		try {
			ContentResolver resolver = getContentResolver();
			String where = "IS_MUSIC != ? and album_id = ?";
			String[] whereArgs = new String[] { "0", String.valueOf(albumId) };
			Uri uri = Song.CONTENT_URI;
			cursor = resolver.query(uri, null, where, whereArgs, null, null);

			if (cursor != null) {
				// getCount is read only after a row exists, so an empty cursor keeps num at 0.
				if (cursor.moveToNext()) {
					num = cursor.getCount();
				}
			}

		} catch (Exception e) {
			Logger.log(e.toString());
			e.printStackTrace();
		} finally {
			try {
				if (cursor != null) {
					cursor.close();
				}
			} catch (Exception ex) {
			}
		}
		return num;
	}

	/**
	 * Counts the genre's member rows flagged as music; the projection is limited to _ID because
	 * only the row count is used.
	 */
	public static int countGenreSongs(long genreId) {

		int num = 0;
		Cursor cursor = null;
		try {

			String[] projection = new String[] { MediaStore.Audio.Genres.Members._ID };
			
			Uri uri = MediaStore.Audio.Genres.Members
					.getContentUri(MediaUtils.getVolumeName(), genreId);
			String selection = MediaStore.Audio.Genres.Members.IS_MUSIC + " != ?";
			String[] selectionArgs = new String[] { "0" };
			ContentResolver resolver = getContentResolver();

			cursor = resolver.query(uri, projection, selection, selectionArgs,
					null);

			if (cursor != null) {
				if (cursor.moveToFirst()) {
					num = cursor.getCount();
				}
			}

		} catch (Exception e) {
			Logger.log(e.toString());
			e.printStackTrace();
		} finally {
			try {
				if (cursor != null) {
					cursor.close();
				}
			} catch (Exception ex) {
			}
		}
		return num;
	}

	/**
	 * Counts distinct audio ids, so a track listed twice is counted once. Example: member rows
	 * with audio ids 4, 7, 4 give 2. A null cursor or an exception gives 0.
	 */
	public static int countPlaylistSongs(long playlistId) {
		Cursor cursor = null;
		int num = 0;
		try {

			ContentResolver resolver = getContentResolver();
			Uri uri = MediaStore.Audio.Playlists.Members.getContentUri(
					MediaUtils.getVolumeName(), playlistId);
			String[] projection = new String[] { MediaStore.Audio.Playlists.Members.AUDIO_ID };

			cursor = resolver.query(uri, projection, null, null, null);
			if (cursor != null) {
				// count distinct audio ids only
				ArrayList<Long> tmplist = new ArrayList<Long>();
				long id;
				while (cursor.moveToNext()) {
					id = cursor
							.getLong(cursor
									.getColumnIndex(MediaStore.Audio.Playlists.Members.AUDIO_ID));
					if (!tmplist.contains(id)) {
						tmplist.add(id);
					}
				}
				num = tmplist.size();
			}
		} catch (Exception e) {
			Logger.log(e.toString());
			e.printStackTrace();
		} finally {
			try {
				if (cursor != null) {
					cursor.close();
				}
			} catch (Exception ex) {
			}
		}
		return num;
	}

	/**
	 * Inserts a new playlist row, then re-reads it through the returned row Uri to build the
	 * Playlist. Returns null if the insert yields no Uri, if the re-read finds no row, or if an
	 * exception is caught.
	 */
	public static Playlist createPlaylist(String name) {
		Playlist item = null;
		Cursor cursor = null;
		try {
			ContentResolver resolver = getContentResolver();
			ContentValues values = new ContentValues();
			values.put("name", name);
			values.put("_display_name", name);
			values.put("date_added",
					System.currentTimeMillis() / 1000L);
			values.put("date_modified",
					System.currentTimeMillis() / 1000L);

			Uri uri = resolver.insert(Playlist.CONTENT_URI, values);

			if (uri == null) {
				return null;
			}

			cursor = resolver.query(uri, Playlist.PROJECTION, null, null, null);

			if (cursor != null && cursor.moveToNext()) {
				// date_added is read back in seconds and multiplied by 1000, so the Playlist
				// receives milliseconds.
				item = new Playlist(cursor.getLong(cursor
						.getColumnIndex("_id")),
						cursor.getString(cursor
								.getColumnIndex("name")), null, 0,
						0L,
						cursor.getLong(cursor
								.getColumnIndex("date_added")) * 1000L);
			}

		} catch (Exception e) {
			Logger.log(e.toString());
			e.printStackTrace();
		} finally {
			try {
				if (cursor != null) {
					cursor.close();
				}
			} catch (Exception ex) {
			}
		}
		return item;
	}

	/**
	 * True only when the playlist has at least one member row with this audio id; a missing row, a
	 * null cursor or an exception all give false.
	 */
	public static boolean isInPlaylist(long audioId, long playlistId) {
		Cursor cursor = null;
		try {

			ContentResolver resolver = getContentResolver();
			String where = MediaStore.Audio.Playlists.Members.AUDIO_ID + "=?";
			String[] whereArgs = { String.valueOf(audioId) };
			Uri uri = MediaStore.Audio.Playlists.Members.getContentUri(
					MediaUtils.getVolumeName(), playlistId);

			cursor = resolver.query(uri, null, where, whereArgs, null);

			if (cursor != null) {
				if (cursor.moveToNext()) {
					// Returning from inside the try still runs the finally block, so the cursor is
					// closed on this path too.
					return cursor.getCount() > 0;
				}
			}

		} catch (Exception e) {
			Logger.log(e.toString());
			e.printStackTrace();
		} finally {
			try {
				if (cursor != null) {
					cursor.close();
				}
			} catch (Exception ex) {
			}
		}

		return false;
	}

	/**
	 * Looks for an artist image in two stages. The first stage tries the album thumbnail of each
	 * of the artist's albums and stops at the first non-null bitmap. The second stage runs only if
	 * none was found and decodes the embedded picture of the first readable song. Exceptions in
	 * either stage are caught without logging, and the method returns null when both stages find
	 * nothing.
	 */
	public static Bitmap getArtistCover(long artistId) {
		Bitmap artwork = null;
		Cursor cursor = null;
		try {
			String[] ccols = new String[] { MediaStore.Audio.Albums._ID };

			String where = "artist_id = ? ";
			String[] whereArgs = {String.valueOf(artistId)};
			// The album ids are returned in the provider's default order, because no sort order is
			// given, so which album supplies the cover depends on that order.
			cursor = App
					.getInstance()
					.getContentResolver()
					.query(Album.CONTENT_URI, ccols, where,
							whereArgs, null);
			long albumId;
			if (cursor != null) {
				while (cursor.moveToNext()) {
					albumId = cursor
							.getLong(cursor
									.getColumnIndex(MediaStore.Audio.Albums._ID));
					artwork = MediaUtils.loadThumbnail(App.getInstance(),
							albumId, R.drawable.bg_artist_cover);
					if (artwork != null) {
						break;
					}
				}
			}

		} catch (Exception e) {

		} finally {
			try {
				if (cursor != null) {
					cursor.close();
				}
			} catch (Exception ex) {
			}
		}
		// fall back to the embedded picture of one of the artist's songs
		if (artwork == null) {
			try {
				// Re-assigning cursor is possible because the first stage's finally block has
				// already closed the album cursor.
				String[] ccols = new String[] { "_data" };
				String where = "artist_id = ? ";
				String[] whereArgs = {String.valueOf(artistId)};
				cursor = App
						.getInstance()
						.getContentResolver()
						.query(Song.CONTENT_URI, ccols, where,
								whereArgs, null);
				String songUri;
				if (cursor != null) {
					// One retriever is reused for every row and released after the loop ends.
					MediaMetadataRetriever metadata = new MediaMetadataRetriever();
					
					while (cursor.moveToNext()) {
						songUri = cursor
								.getString(cursor.getColumnIndex("_data"));
						// The _data column holds a file path; going through
						// Uri.parse(...).getPath() also strips a leading file scheme if one is
						// present. A file that cannot be read is skipped for the next song.
						try {
							metadata.setDataSource(Uri.parse(songUri).getPath());
						} catch (Exception ex) {
							continue;
						}
						byte[] bytes = metadata.getEmbeddedPicture();

						if (bytes != null) {
							// Default options decode the picture at its full stored size.
							BitmapFactory.Options bfo = new BitmapFactory.Options();
							artwork = BitmapFactory.decodeByteArray(bytes, 0,
									bytes.length, bfo);
						}
						if (artwork != null) {
							break;
						}
					}
					metadata.release();
				}
			} catch (Exception e) {

			} finally {
				try {
					if (cursor != null) {
						cursor.close();
					}
				} catch (Exception ex) {
				}
			}
		}

		return artwork;
	}
	
	/**
	 * The audio _id values are bound to the IN placeholders, one per element.
	 */
	public static Bitmap loadArtworkFromIds(String[] audioIds) {
		// Returns the first embedded picture that decodes among the songs whose _id is in
		// audioIds, scanning in provider order rather than array order. A null array fails on
		// .length inside the try, so the call returns null instead of throwing.
		Bitmap artwork = null;
		Cursor cursor = null;
		try {

			cursor = App.getInstance().getContentResolver().query(
					Song.CONTENT_URI,
					new String[] { "_data" }, MediaUtils.inClause("_id", audioIds.length), audioIds, null);

			if (cursor != null) {
				String songUri;
				MediaMetadataRetriever metadata = new MediaMetadataRetriever();
				while (cursor.moveToNext()) {
					songUri = cursor.getString(cursor.getColumnIndex("_data"));
					try {
						metadata.setDataSource(Uri.parse(songUri).getPath());
					} catch (Exception ex) {
						continue;
					}
					byte[] bytes = metadata.getEmbeddedPicture();

					if (bytes != null) {
						BitmapFactory.Options bfo = new BitmapFactory.Options();
						artwork = BitmapFactory.decodeByteArray(bytes, 0,
								bytes.length, bfo);
					}
					if (artwork != null) {
						break;
					}
				}
				metadata.release();
			}

		} catch (Exception e) {

		} finally {
			try {
				if (cursor != null) {
					cursor.close();
				}
			} catch (Exception ex) {
			}
		}
		return artwork;
	}
	
	/**
	 * Every query here goes through this resolver, so App.getInstance() must already return a live
	 * instance when any helper runs.
	 */
	public static ContentResolver getContentResolver(){
		return App.getInstance().getContentResolver();
	}

	/**
	 * Logs the genre id with its member ids. A null or empty id list returns null without
	 * querying, otherwise the embedded-picture search runs over those ids.
	 */
	public static Bitmap getGenreCover(long genreId) {
		List<String> list = getGenreAudioIds(genreId);
		Logger.log("Genre %d %s", genreId, list);
		if(list != null && !list.isEmpty()){
			String[] audioIds = new String[list.size()];
			list.toArray(audioIds);
			return loadArtworkFromIds(audioIds);
		}
		
		return null;
		
	}
	
	/**
	 * Lists the names of the genres that contain this audio item, sorted by name. The list is
	 * never null: a null cursor or an exception returns whatever was collected, which is empty in
	 * the null-cursor case.
	 */
	public static List<String> getGenreNames(int mediaId){

		ArrayList<String> items = new ArrayList<String>();
		Cursor cursor = null;
		try {
			String[] projection = new String[] {
					MediaStore.Audio.Genres.NAME, };
			String orderBy = MediaStore.Audio.Genres.NAME + " ASC";
			Uri uri = MediaStore.Audio.Genres.getContentUriForAudioId(
					MediaUtils.getVolumeName(), mediaId);
			ContentResolver resolver = getContentResolver();
			cursor = resolver.query(uri, projection, null, null, orderBy);
			if (cursor == null) {
				return items;
			}
			int nameIdx = cursor
					.getColumnIndex(MediaStore.Audio.Genres.NAME);
			// get all genres names
			if (cursor.moveToFirst()) {
				do {
					items.add(cursor.getString(nameIdx));
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
		} finally {
			try {
				if (cursor != null) {
					cursor.close();
				}
			} catch (Exception ex) {
			}
		}
		return items;
	} 
	
	/**
	 * Builds a Song from the single row with this _id, or returns null when there is no row or an
	 * exception is caught.
	 */
	public static Song getMediaById(Uri uri,int id){
		Song item = null;
		Cursor cursor = null;
		try {
			String[] PROJECTION = Song.PROJECTION;
			
			// Song.VIDEO_URI selects the video projection and type 2; any other Uri uses the audio
			// projection with type 1, and that type is passed to the Song constructor.
			if(uri.equals(Song.VIDEO_URI)){
				PROJECTION = Song.VIDEO_PROJECTION;
			}
			int type = 1;
			if(uri.equals(Song.VIDEO_URI)){
				type = 2;
			}
			String selection = "_id=?";
			String[] selectionArgs = new String[] { String.valueOf(id) };
			ContentResolver resolver = getContentResolver();
			cursor = resolver.query(uri, PROJECTION, selection, selectionArgs,
					null);

			if(cursor != null){
				if (cursor.moveToNext()) {
					 // The retriever is created only when a row exists and is released right after
					 // the Song is built.
					 MediaMetadataRetriever mmr = new MediaMetadataRetriever();
					item = new Song(cursor, mmr,type);
					mmr.release();
				}
			}
			
		}catch(Exception ex){
			Logger.log(ex.toString());
			ex.printStackTrace();
		} finally {
			try {
				if(cursor!=null){
				cursor.close();
				} 
			} catch (Exception ex) {
			}
		}
		
		return item;
		
	}
	
	/**
	 * Builds one Song per row whose _id is in idList. A null idList returns null; otherwise a list
	 * is returned, empty if nothing matched or the query threw. uri is dereferenced before the
	 * try, so it must not be null.
	 */
	public static List<Song> getMediaByIds(Uri uri,List<String> idList,boolean sort){
		if(idList == null){
			return null;
		}
		
		ArrayList<Song> items = new ArrayList<Song>();
		
		Cursor cursor = null;
		String[] PROJECTION = Song.PROJECTION;
			
		if(uri.equals(Song.VIDEO_URI)){
			PROJECTION = Song.VIDEO_PROJECTION;
		}
		
		// One placeholder per id; the ids themselves are bound as selection arguments below, in
		// the same order.
		String selection = MediaUtils.inClause("_id",idList.size());
		
		if(uri.equals(Song.CONTENT_URI)){
			// Only the audio table is restricted to rows flagged as music. Example: ids ["3", "9"]
			// on Song.CONTENT_URI yield the IN clause for two ids plus this filter, with arguments
			// 3 and 9.
			selection += " and is_music != 0";
		}
		
		int type = 1;
		if(uri.equals(Song.VIDEO_URI)){
			type = 2;
		}
		try {
			ContentResolver resolver = getContentResolver();
			String[] selectionArgs = new String[idList.size()];
			idList.toArray(selectionArgs);
			cursor = resolver.query(uri, PROJECTION, selection, selectionArgs,
					sort?"title ASC":null);
			if(cursor != null){
				 MediaMetadataRetriever mmr = new MediaMetadataRetriever();
				while (cursor.moveToNext()) {
					items.add(new Song(cursor, mmr,type));
				}
				mmr.release();
			}
			
		}catch(Exception ex){
			Logger.log(ex.toString());
			ex.printStackTrace();
		} finally {
			try {
				if(cursor!=null){
				cursor.close();
				} 
			} catch (Exception ex) {
			}
		}
		
		return items;
		
	}
	
	/**
	 * The lookup key is media_id only, so recordView and setFavourite treat a null result as "no
	 * stored row yet" and create one.
	 */
	public static MediaMeta getMediaMeta(long mediaId){
		String selection = "media_id=?";
		String[] selectionArgs = new String[] { String.valueOf(mediaId) };
		return MediaMeta.getOne(selection, selectionArgs, null, null, "1");
	}
	
	/**
	 * Returns the genre's member audio ids as strings in provider order, keeping duplicates. The
	 * result is null when the cursor is null or the query throws before the list is created, which
	 * is why getGenreCover checks for null.
	 */
	public static List<String> getGenreAudioIds(long genreId){
		Cursor cursor = null;
		ArrayList<String> items = null;
		try {
			ContentResolver resolver = getContentResolver();
			Uri uri = MediaStore.Audio.Genres.Members
					.getContentUri(MediaUtils.getVolumeName(), genreId);
			String[] projection = new String[] { MediaStore.Audio.Genres.Members._ID,
					MediaStore.Audio.Genres.Members.AUDIO_ID };

			cursor = resolver.query(uri, projection, null, null, null);

			if (cursor != null) {
				items = new ArrayList<String>();
				while (cursor.moveToNext()) {
					items.add(cursor.getString(cursor
							.getColumnIndex(MediaStore.Audio.Genres.Members.AUDIO_ID)));
				}

			}
		} catch (Exception ex) {
			Logger.log(ex.toString());
			ex.printStackTrace();
		} finally {

			try {
				if (cursor != null) {
					cursor.close();
				}
			} catch (Exception ex) {
			}

		}
		return items;
	}
	
	/**
	 * Returns the playlist's audio ids in play order, keeping duplicates, so the size can exceed
	 * countPlaylistSongs, which counts distinct ids. The result is null when the cursor is null or
	 * the query fails.
	 */
	public static List<String> getPlaylistAudioIds(long playlistId){
		Cursor cursor = null;
		ArrayList<String> items = null;
		try {
			ContentResolver resolver = getContentResolver();
			Uri uri = MediaStore.Audio.Playlists.Members.getContentUri(
					MediaUtils.getVolumeName(), playlistId);
			String[] projection = new String[] { MediaStore.Audio.Playlists.Members._ID,
					MediaStore.Audio.Playlists.Members.AUDIO_ID };

			cursor = resolver.query(uri, projection, null, null,
					"play_order ASC");

			if (cursor != null) {
				items = new ArrayList<String>();
				while (cursor.moveToNext()) {
					items.add(cursor.getString(cursor
							.getColumnIndex(MediaStore.Audio.Playlists.Members.AUDIO_ID)));
				}

			}
		} catch (Exception ex) {
			Logger.log(ex.toString());
			ex.printStackTrace();
		} finally {

			try {
				if (cursor != null) {
					cursor.close();
				}
			} catch (Exception ex) {
			}

		}
		return items;
	}
	
	/**
	 * Picks a playlist cover by trying album thumbnails of the member songs first, then embedded
	 * pictures via loadArtworkFromIds. An empty or null member list returns null without querying.
	 */
	public static Bitmap getPlaylistCover(long playlistId) {
		List<String> list = getPlaylistAudioIds(playlistId);
		Bitmap cover = null;
		if(list != null && !list.isEmpty()){
			String[] audioIds = new String[list.size()];
			list.toArray(audioIds);
			
			Cursor cursor = null;
			try {
			
				// This query has no sort order, so thumbnails are tried in provider order, not
				// play order.
				cursor = App
					.getInstance()
					.getContentResolver()
					.query(Song.CONTENT_URI,
							new String[] {"album_id"},
							MediaUtils.inClause("_id", audioIds.length),
									audioIds, null);
				long albumId;
				if (cursor != null) {
					while (cursor.moveToNext()) {
						albumId = cursor
								.getLong(cursor
										.getColumnIndex("album_id"));
						cover = MediaUtils.loadThumbnail(App.getInstance(), albumId, R.drawable.ic_playlist_2);
						if (cover != null) {
							break;
						}
					}
				}

			} catch (Exception e) {

			} finally {
				try {
					if (cursor != null) {
						cursor.close();
					}
				} catch (Exception ex) {
				}
			}
			
			// The embedded-picture fallback reuses the same id array.
			if(cover==null){
				cover = loadArtworkFromIds(audioIds);
			}

		}
		
		return cover;
	}
	
	/**
	 * Returns the album's music ids sorted by title; the list is never null and is empty on
	 * failure. Only _id is read, even though album_id and title are also projected.
	 */
	public static List<String> getAlbumSongIds(long albumId){
		ArrayList<String> items = new ArrayList<String>();
		Cursor cursor = null;
		try {
			String[] projection = new String[] { "_id", "album_id",
					"title"};
			ContentResolver resolver = getContentResolver();
			String selection = "is_music != ? and album_id = ?";
			String[] selectionArgs = new String[] { "0", String.valueOf(albumId) };
			Uri uri = Song.CONTENT_URI;
			String orderBy = "title ASC";
			cursor = resolver.query(uri, projection, selection, selectionArgs,
					orderBy);
			if (cursor != null) {
				while (cursor.moveToNext()) {
					items.add(cursor.getString(cursor
							.getColumnIndex("_id")));
				}
			}
		} catch (Exception ex) {
			Logger.log(ex.toString());
			ex.printStackTrace();
		} finally {
			try {
				if (cursor != null) {
					cursor.close();
				}
			} catch (Exception ex) {
			}
		}
		return items;
	}
	
	/**
	 * Same as getAlbumSongIds but filtered by artist_id: music rows only, title order, never null.
	 */
	public static List<String> getArtistSongIds(long artistId){
		ArrayList<String> items = new ArrayList<String>();
		Cursor cursor = null;
		try {
			String[] projection = new String[] { "_id", "album_id",
					"title" };
			ContentResolver resolver = getContentResolver();
			String selection = "is_music != ? and artist_id = ?";
			String[] selectionArgs = new String[] { "0", String.valueOf(artistId) };
			Uri uri = Song.CONTENT_URI;
			String orderBy = "title ASC";
			cursor = resolver.query(uri, projection, selection, selectionArgs,
					orderBy);
			if (cursor != null) {
				while (cursor.moveToNext()) {
					items.add(cursor.getString(cursor
							.getColumnIndex("_id")));
				}
			}
		} catch (Exception ex) {
			Logger.log(ex.toString());
			ex.printStackTrace();
		} finally {
			try {
				if (cursor != null) {
					cursor.close();
				}
			} catch (Exception ex) {
			}
		}
		return items;
	}
	
	/**
	 * Issues the same play-order query as getPlaylistAudioIds and likewise returns null when the
	 * cursor is null or the query fails.
	 */
	public static List<String> getPlaylistSongIds(long playlistId){
		Cursor cursor = null;
		ArrayList<String> items = null;
		try {
			ContentResolver resolver = getContentResolver();
			Uri uri = MediaStore.Audio.Playlists.Members.getContentUri(
					MediaUtils.getVolumeName(), playlistId);
			String[] projection = new String[] { MediaStore.Audio.Playlists.Members._ID,
					MediaStore.Audio.Playlists.Members.AUDIO_ID };

			cursor = resolver.query(uri, projection, null, null,
					"play_order ASC");

			if (cursor != null) {
				items = new ArrayList<String>();
				while (cursor.moveToNext()) {
					items.add(cursor.getString(cursor
							.getColumnIndex(MediaStore.Audio.Playlists.Members.AUDIO_ID)));
				}

			}
		} catch (Exception ex) {
			Logger.log(ex.toString());
			ex.printStackTrace();
		} finally {

			try {
				if (cursor != null) {
					cursor.close();
				}
			} catch (Exception ex) {
			}

		}
		return items;
	}
	
	/**
	 * Counts all rows behind uri. Only Song.CONTENT_URI is filtered to music rows; any other Uri,
	 * including video, is counted unfiltered. An empty result or an exception gives 0.
	 */
	public static int countMedia(Uri uri){
		Cursor cursor = null;
		int num = 0;
		try {
			String selection = null;
			String[] selectionArgs = null;
			if(uri.equals(Song.CONTENT_URI)){
				selection = "is_music != ?";
				selectionArgs = new String[]{"0"};
			}
			ContentResolver resolver = getContentResolver();

			cursor = resolver.query(uri, null, selection, selectionArgs, null);
			if (cursor != null) {
				if (cursor.moveToNext()) {
					num = cursor.getCount();
				}
			}

		} catch (Exception e) {
			Logger.log(e.toString());
			e.printStackTrace();
		} finally {
			try {
				if (cursor != null) {
					cursor.close();
				}
			} catch (Exception ex) {
			}
		}
		return num;
	}

	/**
	 * Increments the stored view count or creates a row with count 1, and stamps the last view
	 * time in seconds before saving. Example: a stored count of 4 becomes 5. The type is written
	 * only when the row is created.
	 */
	public static void recordView(long mediaId, int type) {
		MediaMeta meta = getMediaMeta(mediaId);
		if(meta == null){
			meta = new MediaMeta();
			meta.mediaId = mediaId;
			meta.mediaType = type;
			meta.viewCount = 1;
			meta.isFavourite = 0;
			meta.lyrics = "";
		}else{
			meta.viewCount += 1;
		}
		meta.lastTimeView = System.currentTimeMillis() / 1000L;
		meta.save();
	}

	/**
	 * Sets only the favourite flag on an existing row. A new row starts with zero views and a last
	 * view time of 0, so marking a favourite is never counted as a view. The type is written only
	 * when the row is created.
	 */
	public static void setFavourite(long mediaId, int type, boolean favourite) {
		MediaMeta meta = getMediaMeta(mediaId);
		if(meta == null){
			meta = new MediaMeta();
			meta.mediaId = mediaId;
			meta.mediaType = type;
			meta.viewCount = 0;
			meta.lyrics = "";
			meta.lastTimeView = 0L;
		}
		meta.isFavourite = favourite?1:0;
		meta.save();
	}

}
