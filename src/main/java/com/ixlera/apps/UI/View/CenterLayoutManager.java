package com.ixlera.apps.UI.View;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Vertical list layout for the state picker, whose snap helper keeps the chosen row in the centre.
 */
public class CenterLayoutManager extends LinearLayoutManager {
    public CenterLayoutManager(Context context) {
        // Keeps LinearLayoutManager's default: vertical and not reversed.
        super(context);
    }
}
