package com.valdedex.moode.activity;

import android.view.View;

final class NoOpClickListenerB implements View.OnClickListener {
    public static final NoOpClickListenerB INSTANCE = new NoOpClickListenerB();

    @Override
    public final void onClick(View it) {
    }
}
