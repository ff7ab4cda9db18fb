/*
 * Checks that each dispatch action calls the listener callbacks of its kind. A dynamic proxy
 * stands in for AnalyticsListener and records each method name and the last arguments. apply
 * clears that record, runs one action on the proxy and returns a copy of the names in call order.
 * Further tests check how an ActionHandler binds against event codes and how MarkerMatcher matches
 * tags.
 */
package app.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.util.SparseArray;

import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.MediaLoadData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ui.ActionHandler;
import dispatch.DispatchContext;
import dispatch.Dispatcher;

/** Each player event action calls its listener's callbacks for its kind. */
@RunWith(RobolectricTestRunner.class)
public class CallbackActionsTest {
    /**
     * Shared by every call in a test: apply clears it first, while the binding test reads and
     * clears it directly.
     */
    private final List<String> calls = new ArrayList<>();
    private Object[] lastArgs;
    /**
     * The proxy returns null for every method, so it only suits void callbacks; a callback
     * returning a primitive would throw NullPointerException on unboxing.
     */
    private final AnalyticsListener view = (AnalyticsListener) Proxy.newProxyInstance(AnalyticsListener.class.getClassLoader(),
            new Class<?>[]{AnalyticsListener.class}, (proxy, method, args) -> {
                calls.add(method.getName());
                lastArgs = args;
                return null;
            });
    /**
     * One EventTime is passed to every action, since these tests check only which callbacks run.
     */
    private final AnalyticsListener.EventTime task = new AnalyticsListener.EventTime();

    private List<String> apply(Dispatcher.DispatchTask action) {
        calls.clear();
        action.apply(view);
        // A copy, so a later clear does not empty the list the caller is asserting on.
        return new ArrayList<>(calls);
    }

    private static List<String> of(String... names) {
        return Arrays.asList(names);
    }

    @Test
    public void clearErrorRefreshResumeAndToggleCallTheirCallbacks() {
        // The last constructor argument picks the callback: 0 gives the start and 1 gives the end.
        assertEquals(of("onClearStart"), apply(new ClearAction(task, 0, 0, 0, 0)));
        assertEquals(of("onClearEnd"), apply(new ClearAction(task, 0, 0, 0, 1)));
        assertEquals(of("onLoadError"), apply(new ErrorAction(task, null, null, null, true)));
        // One action can call two callbacks, and the expected list fixes their order.
        assertEquals(of("onRefreshStart", "onRefreshEnd"), apply(new RefreshAction(task, 0, null, null)));
        assertEquals(of("onResume"), apply(new ResumeAction(task, 0L)));
        // The two overloads take the int and the long in opposite order: (3, 10L) shows and (10L,
        // 3) hides.
        assertEquals(of("onShown"), apply(new ToggleAction(task, 3, 10L)));
        assertEquals(of("onHidden"), apply(new ToggleAction(task, 10L, 3)));
    }

    @Test
    public void reloadShowStateAndSwitchPickTheCallbackOfTheirKind() {
        // Kinds 0 to 3 pick primary or secondary and reload or unload, and each is followed by the
        // shared onReloaded or onUnloaded.
        assertEquals(of("onReloadPrimary", "onReloaded"), apply(new ReloadAction(task, null, 0)));
        assertEquals(of("onReloadSecondary", "onReloaded"), apply(new ReloadAction(task, null, 1)));
        assertEquals(of("onUnloadPrimary", "onUnloaded"), apply(new ReloadAction(task, null, 2)));
        assertEquals(of("onUnloadSecondary", "onUnloaded"), apply(new ReloadAction(task, null, 3)));
        assertEquals(of("onLoadStarted"), apply(new ShowAction(task, null, null, 0)));
        assertEquals(of("onLoadCompleted"), apply(new ShowAction(task, null, null, 1)));
        assertEquals(of("onLoadCanceled"), apply(new ShowAction(task, null, null, 2)));
        // Kind 1 has no single callback, so its slot is null and the loop expects the updating and
        // updated pair.
        String[] states = {"onButtonStateChanged", null, "onButtonEnabled", "onButtonDisabled", "onButtonReset"};
        for (int kind = 0; kind < states.length; kind++) {
            List<String> expected = kind == 1 ? of("onButtonsUpdating", "onButtonsUpdated") : of(states[kind]);
            assertEquals(expected, apply(new StateAction(task, 0, kind)));
        }
        // Switch kinds 0 to 6 map one to one onto these names, in array order.
        String[] switches = {"onPlayModeChanged", "onRepeatModeChanged", "onShuffleModeChanged", "onPlaybackStateChanged",
                "onPlaybackSuppressed", "onSessionIdChanged", "onFramesDropped"};
        for (int kind = 0; kind < switches.length; kind++) {
            assertEquals(of(switches[kind]), apply(new SwitchAction(task, kind)));
        }
    }

    @Test
    public void handlerAndCallbackKindsCallTheirCallbacks() {
        assertEquals(of("onTracksChanged"), apply(new ActionCallback(task, null, null)));
        assertEquals(of("onItemsChanged"), apply(new ActionHandler(task, new ArrayList<>())));
        // The cast on null selects the constructor overload, and the overload alone decides which
        // callback runs.
        assertEquals(of("onPayloadChanged"), apply(new ActionHandler(task, (MediaMetadata) null)));
        assertEquals(of("onStepChanged"), apply(new ActionHandler(task, (Player.Commands) null)));
        assertEquals(of("onSourceOptionsChanged"), apply(new ActionHandler(task, (MediaLoadData) null)));
    }

    @Test
    public void aDispatchIsBoundOnlyWhenEveryEventCodeHasItsTime() {
        PlayerCallbacks callbacks = new PlayerCallbacks();
        // Event times are registered only for codes 3 and 7.
        callbacks.eventTimes.put(3, task);
        callbacks.eventTimes.put(7, task);
        ActionHandler handler = new ActionHandler(callbacks, (Player) null);
        // The context names codes 7 and 3, both registered, so bind hands onItemsBound a
        // SparseArray holding the event time of each code.
        handler.bind(view, new DispatchContext(7, 3));
        assertEquals(of("onItemsBound"), calls);
        SparseArray<?> tasks = (SparseArray<?>) lastArgs[0];
        assertEquals(2, tasks.size());
        assertSame(task, tasks.get(3));
        assertSame(task, tasks.get(7));

        calls.clear();
        // Code 5 has no event time, so bind throws NullPointerException before any callback runs,
        // and calls stays empty.
        assertThrows(NullPointerException.class, () -> handler.bind(view, new DispatchContext(3, 5)));
        assertTrue(calls.isEmpty());
    }

    @Test
    public void markersMatchCommentAndMpegLocationTagsWithTheThreeLetterFormForType2() {
        MarkerMatcher matcher = MarkerMatcher.strictMatcher;
        // With type 0, all four characters must match COMM or MLLT, so a zero fourth character
        // fails.
        assertTrue(matcher.evaluate(0, 'C', 'O', 'M', 'M'));
        assertTrue(matcher.evaluate(0, 'M', 'L', 'L', 'T'));
        assertFalse(matcher.evaluate(0, 'C', 'O', 'M', 0));
        // With type 2, the three-letter forms COM and MLL match with a zero fourth character,
        // while TIT2 does not.
        assertTrue(matcher.evaluate(2, 'C', 'O', 'M', 0));
        assertTrue(matcher.evaluate(2, 'M', 'L', 'L', 0));
        assertFalse(matcher.evaluate(2, 'T', 'I', 'T', '2'));
        // bind casts its first argument, so a plain Object gives ClassCastException.
        assertThrows(ClassCastException.class, () -> matcher.bind(new Object(), new DispatchContext()));
    }
}
