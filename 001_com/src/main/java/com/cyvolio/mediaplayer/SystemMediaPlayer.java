package com.cyvolio.mediaplayer;

/**
 * The platform's own player, chosen when the soft player can't be had.
 */
public class SystemMediaPlayer extends OriginalMediaPlayer {
}
