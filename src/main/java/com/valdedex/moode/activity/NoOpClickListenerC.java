package com.valdedex.moode.activity;

import android.view.View;

final class NoOpClickListenerC implements View.OnClickListener {
    public static final NoOpClickListenerC INSTANCE = new NoOpClickListenerC();

    @Override
    public final void onClick(View it) {
    }
}
