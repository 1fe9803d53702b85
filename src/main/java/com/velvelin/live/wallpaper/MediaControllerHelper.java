/*
 * Wraps the framework MediaController behind Object-typed static helpers and a listener interface,
 * so callers hold controllers, tokens and playback info as plain Objects. createCallback returns a
 * ControllerCallbackAdapter, a MediaController.Callback that forwards each framework event to a
 * ControllerCallbackListener, preparing extras bundles first and flattening audio info into volume
 * values. Each helper casts its Object argument back to the framework type, so any other type
 * fails with a ClassCastException. PlaybackInfoHelper derives a legacy stream type from a
 * playback's audio attributes.
 */
package com.velvelin.live.wallpaper;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.support.v4.media.session.MediaSessionCompat;
import android.view.KeyEvent;

import androidx.annotation.RequiresApi;

import java.util.List;

/**
 * Compat support class to access {@link android.media.session.MediaController}.
 */
@RequiresApi(21)
public class MediaControllerHelper {
    /**
     * Mirror of MediaController.Callback whose state, metadata and queue arrive as Object or
     * List<?>, so implementers need no framework media types.
     */
    public interface ControllerCallbackListener {
        void onSessionEvent(String event, Bundle extras);

        void onSessionDestroyed();

        void onPlaybackStateChanged(Object state);

        void onMetadataChanged(Object metadata);

        void onQueueChanged(List<?> queue);

        void onQueueTitleChanged(CharSequence title);

        void onExtrasChanged(Bundle extras);

        void onVolumeInfoChanged(int type, int stream, int control, int max, int current);
    }

    public static class ControllerCallbackAdapter<T extends ControllerCallbackListener>
            extends MediaController.Callback {
        /**
         * Receives every forwarded event; set once in the constructor.
         */
        public final T listener;

        public ControllerCallbackAdapter(T callback) {
            listener = callback;
        }

        @Override
        public void onSessionEvent(String event, Bundle extras) {
            // Gives the extras the support library's class loader before the listener reads any
            // parcelled values.
            MediaSessionCompat.ensureClassLoader(extras);
            listener.onSessionEvent(event, extras);
        }

        @Override
        public void onSessionDestroyed() {
            listener.onSessionDestroyed();
        }

        @Override
        public void onPlaybackStateChanged(PlaybackState state) {
            listener.onPlaybackStateChanged(state);
        }

        @Override
        public void onMetadataChanged(MediaMetadata metadata) {
            listener.onMetadataChanged(metadata);
        }

        @Override
        public void onQueueChanged(List<MediaSession.QueueItem> queue) {
            listener.onQueueChanged(queue);
        }

        @Override
        public void onQueueTitleChanged(CharSequence title) {
            listener.onQueueTitleChanged(title);
        }

        @Override
        public void onExtrasChanged(Bundle extras) {
            MediaSessionCompat.ensureClassLoader(extras);
            listener.onExtrasChanged(extras);
        }

        @Override
        public void onAudioInfoChanged(MediaController.PlaybackInfo info) {
            // Flattens PlaybackInfo into type, stream, control, max and current; the stream comes
            // from the audio attributes through toStreamType rather than from PlaybackInfo itself.
            listener.onVolumeInfoChanged(info.getPlaybackType(),
                    PlaybackInfoHelper.getStreamType(info), info.getVolumeControl(),
                    info.getMaxVolume(), info.getCurrentVolume());
        }
    }

    /**
     * sessionToken must be a MediaSession.Token; the returned Object is the MediaController later
     * passed to dispatchMediaButton and sendCommand.
     */
    public static Object createController(Context context, Object sessionToken) {
        MediaSession.Token token = (MediaSession.Token) sessionToken;
        return new MediaController(context, token);
    }

    public static Object createCallback(ControllerCallbackListener callback) {
        return new ControllerCallbackAdapter<>(callback);
    }

    public static boolean dispatchMediaButton(Object controller, KeyEvent keyEvent) {
        return ((MediaController) controller).dispatchMediaButtonEvent(keyEvent);
    }

    /**
     * cb, if given, receives the session's reply to the command.
     */
    public static void sendCommand(Object controller, String command, Bundle params,
                                    ResultReceiver cb) {
        ((MediaController) controller).sendCommand(command, params, cb);
    }

    public static class PlaybackInfoHelper {
        public static AudioAttributes getAudioAttributes(Object playbackInfo) {
            return ((MediaController.PlaybackInfo) playbackInfo).getAudioAttributes();
        }

        public static int getStreamType(Object playbackInfo) {
            AudioAttributes attrs = getAudioAttributes(playbackInfo);
            return toStreamType(attrs);
        }

        /**
         * Flag checks run before the usage switch, so a flagged attribute returns 7 or 6 whatever
         * its usage.
         */
        public static int toStreamType(AudioAttributes audioAttributes) {
            // When both flag bits are set, this check wins and 7 is returned.
            if ((audioAttributes.getFlags() & AudioAttributes.FLAG_AUDIBILITY_ENFORCED) == 1) {
                return 7;
            }
            if ((audioAttributes.getFlags() & 4) == 4) {
                return 6;
            }
            // Example: USAGE_ALARM with neither flag gives STREAM_ALARM.
            switch (audioAttributes.getUsage()) {
                case AudioAttributes.USAGE_VOICE_COMMUNICATION:
                    return AudioManager.STREAM_VOICE_CALL;
                case AudioAttributes.USAGE_VOICE_COMMUNICATION_SIGNALLING:
                    return AudioManager.STREAM_DTMF;
                case AudioAttributes.USAGE_ALARM:
                    return AudioManager.STREAM_ALARM;
                case AudioAttributes.USAGE_NOTIFICATION_RINGTONE:
                    return AudioManager.STREAM_RING;
                // Every notification usage shares STREAM_NOTIFICATION.
                case AudioAttributes.USAGE_NOTIFICATION:
                case AudioAttributes.USAGE_NOTIFICATION_COMMUNICATION_REQUEST:
                case AudioAttributes.USAGE_NOTIFICATION_COMMUNICATION_INSTANT:
                case AudioAttributes.USAGE_NOTIFICATION_COMMUNICATION_DELAYED:
                case AudioAttributes.USAGE_NOTIFICATION_EVENT:
                    return AudioManager.STREAM_NOTIFICATION;
                case AudioAttributes.USAGE_ASSISTANCE_SONIFICATION:
                    return AudioManager.STREAM_SYSTEM;
                // Any usage not listed, media included, falls back to STREAM_MUSIC.
                default:
                    return AudioManager.STREAM_MUSIC;
            }
        }
    }
}
