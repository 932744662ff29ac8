package app.overlay;

import Z.n_2;

import app.layout.l_2;

import z0.m_2;

/**
 * stateHolder is public and non-final, so any code holding this host can replace it.
 */
public final class OverlayHost extends n_2 implements l_2 {
    public m_2 stateHolder;
}
