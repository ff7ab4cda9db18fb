/*
 * Static helpers for the player UI: SQL placeholder clauses, album thumbnail loading with a
 * downsampled placeholder fallback, gain and plural formatting, storage permission checks, and
 * setting a song as the ringtone. setAsRingtone writes through the content resolver when the app
 * may change system settings, and otherwise shows a dialog colored with
 * MenuTintUtils.getThemeColor. Artwork loading, plural formatting and ringtone setting catch
 * exceptions and fall back to a placeholder, an empty string or a failure toast.
 */
package app.util;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import com.valbelor.mp3player.mp4video.App;
import com.valbelor.mp3player.mp4video.R;

import java.io.FileDescriptor;

import app.media.Album;
import app.media.Song;

import db.Logger;

import util.DimenUtils;
import utils.ToastUtils;

import dialog.PlaylistDialog;

import listeners.DialogDefaults;
import listeners.ScrollChangeListener;

public class MediaUtils {

    public static boolean permissionGranted = false;

    // Returns a string representing a SQL in clause.
    public static String inClause(String columnName, int count) {
        // Emits one ? per bound value, e.g. inClause("_id", 3) gives "_id in (?,?,?)"; the caller
        // must bind exactly count arguments.
        StringBuilder ret = new StringBuilder(columnName);
        ret.append(" in (");
        for (int i = 0; i < count; ++i) {
            ret.append("?,");
        }
        // Drops the comma after the last placeholder. With a count of 0 the last char is "(" and
        // nothing is removed.
        if (ret.charAt(ret.length() - 1) == ',') {
            ret.deleteCharAt(ret.length() - 1);
        }
        return ret.append(")").toString();
    }

    // Returns a string representing a SQL not-in clause.
    public static String notInClause(String columnName, int count) {
        // Same placeholder form with not in, e.g. notInClause("_id", 2) gives "_id not in (?,?)",
        // and a count of 0 gives "_id not in ()".
        StringBuilder ret = new StringBuilder(columnName);
        ret.append(" not in (");
        for (int i = 0; i < count; ++i) {
            ret.append("?,");
        }
        if (ret.charAt(ret.length() - 1) == ',') {
            ret.deleteCharAt(ret.length() - 1);
        }
        return ret.append(")").toString();
    }

    /**
     * Decodes the album artwork at Album.artworkUri plus albumId at full size. If the descriptor
     * can't be opened or decoding fails or throws, the placeholder drawable is decoded instead,
     * shrunk by a power-of-two sample toward about 85dp.
     */
    public static Bitmap loadThumbnail(Context context, long albumId, int placeholder) {
        Bitmap loadedBitmap = null;
        BitmapFactory.Options bitmapFactoryOptions = new BitmapFactory.Options();
        ParcelFileDescriptor pfd = null;

        try {
            Uri uri = ContentUris.withAppendedId(Album.artworkUri, albumId);
            pfd = context.getContentResolver().openFileDescriptor(uri, "r");

            if (pfd != null) {
                FileDescriptor fd = pfd.getFileDescriptor();
                loadedBitmap = BitmapFactory.decodeFileDescriptor(fd, null /*padding*/, bitmapFactoryOptions);
            }
        } catch (Exception e) {
            // fall back to the placeholder below
        } finally {
            // Closes the descriptor on every path; a close error is ignored because any bitmap has
            // already been decoded.
            try {
                if (pfd != null) pfd.close();
            } catch (Exception e) {
            }
        }

        if (loadedBitmap != null) {
            return loadedBitmap;
        }

        Resources resources = context.getResources();
        int px = DimenUtils.dpToPx(context, 85);

        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only pass: reads the placeholder's pixel size without allocating a bitmap.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(resources, placeholder, options);
        int imageHeight = options.outHeight;
        int imageWidth = options.outWidth;

        int inSampleSize = 1;

        // Doubles inSampleSize while both halved sides divided by it stay at least px. With px 255
        // and a 1024x1024 image, halves are 512, the sample goes 1, 2, 4, then 512/4 = 128 stops
        // it, giving a 256x256 bitmap.
        if (imageHeight > px || imageWidth > px) {
            int halfHeight = imageHeight / 2;
            int halfWidth = imageWidth / 2;
            while ((halfHeight / inSampleSize) >= px && (halfWidth / inSampleSize) >= px) {
                inSampleSize *= 2;
            }
        }

        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;

        return BitmapFactory.decodeResource(resources, placeholder, options);
    }

    public static String getVolumeName() {
        // MediaStore volume name: external_primary on Android Q and newer, external before.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? "external_primary" : "external";
    }

    /**
     * A gain under 100 in magnitude is shown raw with a B suffix, e.g. 50 gives "50B"; otherwise
     * integer division by 100 truncates, so 250 gives "2dB" and -150 gives "-1dB".
     */
    public static String formatDecibels(int gain) {
        if (Math.abs(gain) < 100) return gain + "B";
        return (gain / 100) + "dB";
    }

    //A convenience method to get dynamic plural String
    public static String formatPlurals(int pluralsStringId, int quantity, Object arg) {
        // Quantity 0 is treated as 1 to pick the plural form for 1, while arg is still what gets
        // formatted; any lookup error returns the empty string.
        String value = "";
        try {
            quantity = (quantity == 0) ? 1 : quantity;
            value = App.getInstance().getResources().getQuantityString(pluralsStringId, quantity, arg);
        } catch (Exception e) {
        }
        return value;
    }

    public static boolean hasStoragePermissions(Context context) {
        // True only when both read and write external storage are granted.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    public static void setAsRingtone(Activity activity, Song song) {
        try {
            boolean isPermitted = false;
            // Android M and newer gate this on Settings.System.canWrite; older versions check the
            // WRITE_SETTINGS permission instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Settings.System.canWrite(activity)) {
                    isPermitted = true;
                }
            } else {
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_SETTINGS) == PackageManager.PERMISSION_GRANTED) {
                    isPermitted = true;
                }
            }

            if (isPermitted) {
                ContentResolver contentResolver = activity.getContentResolver();
                ContentValues newValues = new ContentValues();

                Uri uri = ContentUris.withAppendedId(Song.CONTENT_URI, song.id);

                // On Q and newer the row is first flagged IS_PENDING = 1; the second update clears
                // it to 0 together with setting IS_RINGTONE.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    newValues.put(MediaStore.Files.FileColumns.IS_PENDING, 1);
                    contentResolver.update(uri, newValues, null, null);
                    newValues.clear();
                    newValues.put(MediaStore.Files.FileColumns.IS_PENDING, 0);
                }
                newValues.put(MediaStore.Audio.AudioColumns.IS_RINGTONE, true);
                contentResolver.update(uri, newValues, null, null);

                // Makes the song's content uri the default ringtone only after the media row is
                // updated.
                RingtoneManager.setActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE, uri);
                ToastUtils.show(activity, activity.getString(R.string.msg_set_ringtone, song.title));
            } else {

                // Without permission a dialog explains the need; its positive button goes to a
                // ScrollChangeListener built with the activity, and close goes to
                // DialogDefaults.INSTANCE.
                PlaylistDialog.Builder builder = new PlaylistDialog.Builder(activity);
                builder.headerColor = MenuTintUtils.getThemeColor(activity, R.attr.colorPrimary);
                builder.title = activity.getString(R.string.set_as_ringtone);
                builder.titleColor = MenuTintUtils.getThemeColor(activity, R.attr.colorOnPrimary);
                builder.message = activity.getString(R.string.msg_ringtone_permission);
                builder.iconRes = R.drawable.ic_ringtone;
                builder.iconPaddingDp = 0;
                builder.messageColor = MenuTintUtils.getThemeColor(activity, R.attr.colorOnPrimary);
                builder.showDivider = false;
                builder.negativeText = activity.getString(R.string.close);
                builder.negativeColor = MenuTintUtils.getThemeColor(activity, R.attr.mz_dialogNegativeButtonColor);
                builder.positiveText = activity.getString(R.string.ok);
                builder.positiveColor = MenuTintUtils.getThemeColor(activity, R.attr.mz_dialogPositiveButtonColor);
                builder.mode = 1;
                builder.cancelable = true;
                builder.positiveListener = new ScrollChangeListener(activity);
                builder.negativeListener = DialogDefaults.INSTANCE;

                PlaylistDialog dialog = builder.build();
                dialog.dialog.show();
            }
        } catch (Exception e) {
            // Any failure, from the content resolver, the ringtone manager or the dialog, is
            // logged and reported with a failure toast.
            Logger.log("setRingtone: %s", e.toString());
            e.printStackTrace();
            ToastUtils.show(activity, activity.getString(R.string.msg_set_ringtone_fail));
        }
    }

}
