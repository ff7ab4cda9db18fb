/*
 * Runs one paged MediaStore query, picked by queryType, and returns the rows as a list of model
 * objects when executed as a Callable. Each branch sorts by name. Before API 30 the page goes into
 * the content URI's query as "limit=offset,count"; from API 30 it goes into a Bundle of
 * ContentResolver query arguments. Page 0 skips paging and loads every row. Exceptions are logged
 * and the list built so far is returned, while finally always closes the cursor.
 */
package app.tracks;

import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;

import app.media.Album;
import app.media.Artist;
import app.media.Genre;
import app.media.MediaStoreHelper;
import app.media.Song;
import app.util.MediaUtils;

import com.valbelor.mp3player.mp4video.App;
import com.valbelor.mp3player.mp4video.R;
import com.valbelor.mp3player.mp4video.model.MediaMeta;

import db.Logger;
import com.orm.SugarRecord;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class MediaQueryTask implements Callable {
	/**
	 * Selects the runQuery branch: 0 loads albums, 1 artists, 2 favourite songs, and any other
	 * value genres.
	 */
	public final int queryType;
	/**
	 * A 1-based page number, with 0 meaning every row; with a limit of 30, page 3 gives offset (3
	 * - 1) * 30 = 60.
	 */
	public final int page;

	/**
	 * Each switch case stores the same page, so the stored values never depend on queryType.
	 */
	public MediaQueryTask(final int page, final int queryType) {
		this.queryType = queryType;
		switch (queryType) {
			case 1: {
				this.page = page;
				break;
			}
			case 2: {
				this.page = page;
				break;
			}
			case 3: {
				this.page = page;
				break;
			}
			default: {
				this.page = page;
			}
		}
	}

	@Override
	public Object call() {
		switch (queryType) {
			case 1:
				return runQuery();
			case 2:
				return runQuery();
			case 3:
				return runQuery();
			default:
				return runQuery();
		}
	}

	/**
	 * Returns a list of Album, Artist, Song or Genre, depending on queryType.
	 */
	public List runQuery() {
		if (queryType == 0) {
			final List<Album> albums = new ArrayList<>();
			Cursor cursor = null;
			final int limit = 30;
			// Only used when page is above 0; page 2 yields offset 30, that is rows 31 to 60 in
			// album order.
			final int offset = (page - 1) * limit;

			try {
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
					// Paging is passed in the uri's query before API 30
					Uri uri = page == 0
						? Album.CONTENT_URI.buildUpon().build()
						: Album.CONTENT_URI.buildUpon().encodedQuery("limit=" + offset + ',' + limit).build();

					// Sorting by album in ascending order keeps page boundaries stable between
					// calls.
					cursor = MediaStoreHelper.getContentResolver().query(uri, Album.PROJECTION, null, null, "album ASC");
				} else {
					Bundle args = new Bundle();
					args.putStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS, new String[]{"album"});
					args.putInt(ContentResolver.QUERY_ARG_SORT_DIRECTION, ContentResolver.QUERY_SORT_DIRECTION_ASCENDING);
					args.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, null);
					args.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, null);
					// page 0 loads everything
					if (page > 0) {
						args.putInt(ContentResolver.QUERY_ARG_LIMIT, limit);
						args.putInt(ContentResolver.QUERY_ARG_OFFSET, offset);
					}

					// The selection keys are put with null values, so no rows are filtered; only
					// sorting and paging apply.
					cursor = MediaStoreHelper.getContentResolver().query(Album.CONTENT_URI, Album.PROJECTION, args, null);
				}

				if (cursor != null) {
					while (cursor.moveToNext()) {
						long id = cursor.getLong(cursor.getColumnIndex("_id"));
						long albumId = cursor.getLong(cursor.getColumnIndex("album_id"));
						// Albums whose count from countAlbumSongs is 0 or less are dropped after
						// the page was fetched, so a page can hold fewer than 30 albums.
						if (MediaStoreHelper.countAlbumSongs(albumId) <= 0) {
							continue;
						}
						String album = cursor.getString(cursor.getColumnIndex("album"));
						// Loads one thumbnail per row from the row's _id, passing the
						// bg_album_cover drawable resource along.
						Bitmap cover = MediaUtils
							.loadThumbnail(App.getInstance(), id, R.drawable.bg_album_cover);
						String artist = cursor.getString(cursor.getColumnIndex("artist"));
						int numTracks = cursor.getInt(cursor.getColumnIndex("numsongs"));

						albums.add(new Album(id, albumId, album, cover, artist, numTracks));
					}
				}
			} catch (final Exception e) {
				// Swallowing the exception here lets the method still return whatever albums were
				// added before the failure.
				Logger.log(e.toString());
				e.printStackTrace();
			} finally {
				if (cursor != null) {
					try {
						cursor.close();
					} catch (final Exception e) {
						// Ignore
					}
				}
			}
			return albums;
		} else if (queryType == 1) {
			List<Artist> artists = new ArrayList<>();
			Cursor cursor = null;
			final int limit = 30;
			final int offset = (page - 1) * limit;

			try {
				ContentResolver cr = MediaStoreHelper.getContentResolver();
				// With no resolver the empty list comes back straight away; finally still runs but
				// has no cursor to close.
				if (cr == null) {
					return artists;
				}

				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
					Uri uri = page == 0
						? Artist.CONTENT_URI.buildUpon().build()
						: Artist.CONTENT_URI.buildUpon().encodedQuery("limit=" + offset + ',' + limit).build();

					cursor = cr.query(uri, Artist.PROJECTION, null, null, "artist ASC");
				} else {
					Bundle args = new Bundle();
					args.putStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS, new String[]{"artist"});
					args.putInt(ContentResolver.QUERY_ARG_SORT_DIRECTION, ContentResolver.QUERY_SORT_DIRECTION_ASCENDING);
					args.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, null);
					args.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, null);
					// page 0 loads everything
					if (page > 0) {
						args.putInt(ContentResolver.QUERY_ARG_LIMIT, limit);
						args.putInt(ContentResolver.QUERY_ARG_OFFSET, offset);
					}

					cursor = cr.query(Artist.CONTENT_URI, Artist.PROJECTION,args, null);
				}

				if (cursor != null) {
					while (cursor.moveToNext()) {
						long id = cursor.getLong(cursor.getColumnIndex("_id"));
						String artistName = cursor.getString(cursor.getColumnIndex("artist"));
						// Fetches a cover bitmap for each artist row, so the cost grows with the
						// page size.
						Bitmap cover = MediaStoreHelper.getArtistCover(id);
						int numAlbums = cursor.getInt(cursor.getColumnIndex("number_of_albums"));
						int numTracks = cursor.getInt(cursor.getColumnIndex("number_of_tracks"));
						artists.add(new Artist(id, artistName, cover, numAlbums, numTracks));
					}
				}
			} catch (final Exception e) {
				Logger.log(e.toString());
				e.printStackTrace();
			} finally {
				if (cursor != null) {
					try {
						cursor.close();
					} catch (final Exception e) {
						// Ignore
					}
				}
			}

			return artists;
		} else if (queryType == 2) {
			// Stays null when nothing is marked favourite, so callers get null rather than an
			// empty list in that case.
			List<Song> medias = null;
			// Favourites come from the local MediaMeta table, not from MediaStore: any row with
			// is_favourite greater than 0 counts.
			final List<MediaMeta> metas = SugarRecord
				.find(MediaMeta.class, "is_favourite > ?", new String[]{"0"});
			if (!metas.isEmpty()) {
				medias = new ArrayList<>();
				String[] cols = Song.PROJECTION;
				// The selection on _id is sized to the number of favourites, and selectionArgs
				// below fills its arguments in the same order as metas.
				String selection = MediaUtils.inClause("_id", metas.size());

				Logger.log("selection: %s", selection);
				String[] selectionArgs = new String[metas.size()];
				int index = 0;
				for (MediaMeta meta : metas) {
					selectionArgs[index++] = String.valueOf(meta.mediaId);
					Logger.log("selectionArgs: %s", selectionArgs[index-1]);
				}

				// Songs are paged 15 at a time, so page 2 starts at offset 15.
				final int limit = 15;
				final int offset = (page - 1) * limit;
				Cursor cursor = null;
				try {
					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
						Uri uri = page == 0
							? Song.CONTENT_URI.buildUpon().build()
							: Song.CONTENT_URI.buildUpon().encodedQuery("limit=" + offset + ',' + limit).build();

						cursor = MediaStoreHelper.getContentResolver().query(uri, cols, selection, selectionArgs, "title ASC");
					} else {
						Bundle args = new Bundle();
						args.putStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS,
							new String[]{MediaStore.Audio.Media.TITLE});
						args.putInt(ContentResolver.QUERY_ARG_SORT_DIRECTION,
							ContentResolver.QUERY_SORT_DIRECTION_ASCENDING);
						args.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, selection);
						args.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, selectionArgs);
						// page 0 loads everything
						if (page > 0) {
							args.putInt(ContentResolver.QUERY_ARG_LIMIT, limit);
							args.putInt(ContentResolver.QUERY_ARG_OFFSET, offset);
						}

						cursor = MediaStoreHelper.getContentResolver().query(Song.CONTENT_URI, cols, args, null);
					}

					if (cursor != null) {
						// One retriever is shared by every Song built from this cursor and is
						// released once the loop finishes.
						MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
						int idx = 0;
						while (cursor.moveToNext()) {
							Logger.log("idx=%d", idx++);
							// The value 1 is passed to each Song as it stands.
							medias.add(new Song(cursor, mediaMetadataRetriever, 1));
						}
						mediaMetadataRetriever.release();

						for (final Song item : medias) {
							Logger.log("media._ID=%d", item.id);
						}
					}
				} catch (final Exception e) {
					Logger.log(e.toString());
					e.printStackTrace();
				} finally {
					if (cursor != null) {
						try {
							cursor.close();
						} catch (final Exception e) {
							// Ignore
						}
					}
				}
			}

			return medias;
		} else {
			// Genres come back in name order, with the track count taken from a separate count
			// query per row.
			List<Genre> genres = new ArrayList<>();
			Cursor cursor = null;
			final int limit = 30;
			final int offset = (page - 1) * limit;

			try {
				ContentResolver cr = MediaStoreHelper.getContentResolver();
				if (cr == null) {
					return genres;
				}

				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
					Uri uri = page == 0
						? Genre.CONTENT_URI.buildUpon().build()
						: Genre.CONTENT_URI.buildUpon().encodedQuery("limit=" + offset + ',' + limit).build();

					cursor = cr.query(uri, Genre.PROJECTION, null, null, "name ASC");
				} else {
					Bundle args = new Bundle();
					args.putStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS, new String[]{"name"});
					args.putInt(ContentResolver.QUERY_ARG_SORT_DIRECTION, ContentResolver.QUERY_SORT_DIRECTION_ASCENDING);
					args.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, null);
					args.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, null);
					// page 0 loads everything
					if (page > 0) {
						args.putInt(ContentResolver.QUERY_ARG_LIMIT, limit);
						args.putInt(ContentResolver.QUERY_ARG_OFFSET, offset);
					}

					cursor = cr.query(Genre.CONTENT_URI, Genre.PROJECTION, args, null); // limit + offset if page > 0
				}

				if (cursor != null) {
					while (cursor.moveToNext()) {
						long id = cursor.getLong(cursor.getColumnIndex("_id"));
						// A genre row whose _id is 0 is skipped, so it never gets a cover or count
						// lookup.
						if (id == 0) {
							continue;
						}

						String genreName = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Genres.NAME));
						Bitmap cover = MediaStoreHelper.getGenreCover(id);
						// The track count comes from countGenreSongs, not from a cursor column as
						// in the artist branch.
						int numTracks = MediaStoreHelper.countGenreSongs(id);
						genres.add(new Genre(id, genreName, cover, numTracks));
					}
				}
			} catch (final Exception e) {
				Logger.log(e.toString());
				e.printStackTrace();
			} finally {
				if (cursor != null) {
					try {
						cursor.close();
					} catch (final Exception e) {
						// Ignore
					}
				}
			}

			// Holds every genre added before any exception, or an empty list if the query gave no
			// cursor.
			return genres;
		}
	}
}
