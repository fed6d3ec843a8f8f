package com.bradedex.ddstudy.player;

public interface IndexCallback {
   public abstract void onIndexChanged(int value);
}
