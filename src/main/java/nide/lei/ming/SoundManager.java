/*
 * Plays looping background music on a worker thread of its own, and short effects through a
 * SoundPool on the caller's thread. play and stop only set volatile flags and the current id. The
 * worker, started by the constructor, polls those flags about once a second and creates, restarts
 * or pauses the MediaPlayer. release ends that loop and frees both players.
 */
package nide.lei.ming;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.util.Log;

import java.util.HashMap;

public class SoundManager implements Runnable {
    public static final int MID = 0;
    public static final int SOUND = 1;
    /**
     * Global switch that only play checks. It starts false, so nothing plays until some code sets
     * it.
     */
    public static boolean MUSIC_TURNON;
    private static SoundManager instance;
    private Context context;
    private SoundPool sound;
    private MediaPlayer mid;
    private HashMap<Integer, Integer> soundPoolMap;
    /**
     * Written by callers and read by the worker, hence volatile. repeat records whether the latest
     * music request named the id that was already current.
     */
    private volatile boolean running, isChangeMid, isChangeSound, repeat;

    /**
     * Raw resource id of the music requested last, or -1 after stop(MID); it starts at 0.
     */
    public int currentMidID;
    private int createSoundID,currentSoundID;

    public SoundManager(Context ctx){
        context = ctx;
        // Instance() returns the most recently constructed object, or null before any.
        instance = this;
        running = true;
        isChangeMid = isChangeSound = false;
        soundPoolMap = new HashMap<Integer, Integer>();
        // At most 4 effects play at the same time, on the music stream; the 0 is SoundPool's
        // source-quality argument.
        sound = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
        // The worker checks for music changes once per second, so a change can take up to a second
        // to apply.
        new Thread(this).start();
    }

    public static SoundManager Instance() {
        return instance;
    }

    public void play( int type, int id ) {
        // Ignored while MUSIC_TURNON is false; stop() still works.
        if( MUSIC_TURNON ){
        	if( type == MID ) {
        		// Replaying the current id makes the worker restart the existing player instead of
        		// creating a new one.
        		repeat = currentMidID == id;
        		currentMidID = id;
        		isChangeMid = true;
        	}
        	else{
        		// Effects play at once on the calling thread; a raw id is loaded the first time it is asked for.
        		if( !soundPoolMap.containsKey(id) ){
        			soundPoolMap.put(id, sound.load(context, id, 1));
        		}
        		// Priority 1, no looping (0) and normal rate 1f.
        		sound.play(soundPoolMap.get(id), 100, 100, 1, 0, 1f);
        	}
        }
    }

    public void stop( int type ) {
        if( type == MID ) {
            // -1 tells the worker to pause the current player.
            currentMidID = -1;
            isChangeMid = true;
        }
        else {
            currentSoundID = -1;
            isChangeSound = true;
        }
    }

    public void release() {
        // The worker leaves its loop at the next check of running.
        running = false;
        if( mid != null ){
            mid.stop();
            mid.release();
        }
        mid = null;
        if( sound != null ){
            sound.release();
        }
        sound = null;
    }

    @Override
    public void run(){
        while( running ){
            try {
                // Each flag is cleared before the worker acts on it, so a request that arrives
                // meanwhile sets the flag again and is handled on a later pass.
                if( isChangeMid ){
                    isChangeMid = false;
                    if( currentMidID == -1 ) { //如果 midID 等于-1 则停止播放音乐
                        if( mid != null ){
                            mid.pause();
                        }
                        // continue skips the sleep, so the loop runs again at once; because the
                        // flag is already cleared, that next pass reaches the sleep.
                        continue;
                    }
					if( repeat ) {
                        mid.start(); //重新播放音乐
                    }
                    else {
            			if( mid != null ){
                            mid.stop();
                            mid.release();
                            mid = null;
                        }
                		// currentMidID is used as the raw resource id.
                		mid = MediaPlayer.create(context, currentMidID);
                        mid.setLooping(true);
                        mid.start();
                    }
                }
                if( isChangeSound ){
                    isChangeSound = false;
                    if( createSoundID != 0 ){
                        if( currentSoundID == -1 ){
                            continue;
                        }
                        sound.play(soundPoolMap.get(createSoundID), 100, 100, 1, 0, 1f);
                    }
                }
                // The sleep bounds the reaction time to about a second. running is checked only
                // between passes, so the worker may exit up to a second after release.
                Thread.sleep( 1000 );
            }
            catch ( Throwable e ) {
                Log.w( "Shound", e );
            }
        }
    }
}
