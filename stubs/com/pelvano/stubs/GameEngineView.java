/*
 * Plain stand-in for the game engine, a host this machine lacks: the view that startGame shows in
 * place of the game.
 */
package com.pelvano.stubs;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class GameEngineView extends TextView {
    public GameEngineView(Context context) {
        super(context);
        setText("Game");
        setGravity(Gravity.CENTER);
    }
}
