package app.ui.handlers;

import b5.n0_2;

import com.valbelor.mp3player.mp4video.fragment.VideoFragment;

import java.util.List;

import z3.a1_2;
import z3.b1_2;
import z3.c1_2;
import z3.l0_2;
import z3.o0_2;
import z3.p1_2;
import z3.x0_2;
import z3.z0_2;

/**
 * Player listener for the video fragment. Only the combined events and loading callbacks keep
 * fragment state; every other callback forwards to the c1_2 or b1_2 helpers unchanged.
 */
public class VideoPlayerListener implements a1_2.e_2
{
    public final VideoFragment fragment;

    public VideoPlayerListener(final VideoFragment fragment)
    {
        this.fragment = fragment;

    }

    @Override
    public void a(z5.t_2 videoSize)
    {
        c1_2.y(this, videoSize);
    }

    @Override
    public void T(boolean shuffleModeEnabled){ c1_2.t(this, shuffleModeEnabled); }

    @Override
    public void h(int repeatMode){ c1_2.n(this, repeatMode); }

    @Override
    public void b(){
        c1_2.r(this);
    }

    @Override
    public void A(a1_2 player, a1_2.d_2 events)
    {
        // Acts only when the events include flag 5, so other event batches leave the fragment as
        // it is.
        if (events.a(5))
        {
            final int playbackState = player.m();

            switch (playbackState)
            {
                // State 4 marks the end of playback: ended is set and loading is cleared, so
                // loading does not stay true after the last chunk. Other states change nothing
                // here.
                case 4:
                    fragment.ended = true;
                    fragment.loading = false;
                    break;
            }
        }
    }

    @Override
    public void G(a1_2.f_2 mediaItem, a1_2.f_2 previousMediaItem, int reason) { c1_2.q(this, mediaItem, previousMediaItem, reason); }

    @Override
    public void a0(x0_2 playerError) { c1_2.p(this, playerError); }

    @Override
    public void s(int playbackState){ b1_2.l(this, playbackState); }

    @Override
    public void z(boolean playWhenReady){ c1_2.f(this, playWhenReady); }

    @Override
    public void Q(z0_2 playbackParameters) { c1_2.l(this, playbackParameters); }

    @Override
    public void t(x0_2 error) { c1_2.o(this, error); }

    @Override
    public void C(List list){ c1_2.b(this, list); }

    @Override
    public void k0(boolean isLoading)
    {
        // Mirrors the player's loading flag, which can turn on again after ended was set.
        fragment.loading = isLoading;
    }

    @Override
    public void U(int oldS, int newS){ c1_2.v(this, oldS, newS); }

    @Override
    public void y(int playbackSuppressionReason) { c1_2.s(this, playbackSuppressionReason); }

    @Override
    public void v(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio){ z5.n_2.a(this, width, height, unappliedRotationDegrees, pixelWidthHeightRatio); }

    @Override
    public void w(List metadata) { b1_2.q(this, metadata); }

    @Override
    public void L(boolean playWhenReady, int playbackState) { c1_2.k(this, playWhenReady, playbackState); }

    @Override
    public void q(boolean isPlaying) { b1_2.d(this, isPlaying); }

    @Override
    public void r(o0_2 eventTime){ c1_2.i(this, eventTime); }

    @Override
    public void p(boolean playWhenReady, int playbackState){ b1_2.k(this, playWhenReady, playbackState); }

    @Override
    public void g(boolean isPlaying){ c1_2.u(this, isPlaying); }

    @Override
    public void x(n0_2 trackGroups, v5.k_2 trackSelections) { c1_2.x(this, trackGroups, trackSelections); }

    @Override
    public void B(a1_2.b_2 info) { c1_2.a(this, info); }

    @Override
    public void F(p1_2 t, int reason) { c1_2.w(this, t, reason); }

    @Override
    public void c() { b1_2.o(this); }

    @Override
    public void X(l0_2 mediaMetadata, int trackType){ c1_2.h(this, mediaMetadata, trackType); }

    @Override
    public void Y(s4.a_2 metadata){ c1_2.j(this, metadata); }

    @Override
    public void N(d4.b_2 cues){ c1_2.c(this, cues); }

    @Override
    public void K(int cuesResId){ c1_2.m(this, cuesResId); }

    @Override
    public void j0(int deviceVolume, boolean muted){ c1_2.d(this, deviceVolume, muted); }
}
