/*
 * Rate-limits an action through one shared instance: checkValidity returns true and clears the
 * volatile flag, then a Timer task sets the flag back after the delay, so at most one call per
 * delay window succeeds.
 */
package com.welnetia.GameWorld.Hero;

import java.util.Timer;
import java.util.TimerTask;

public class CoolDown {
    private volatile boolean valid;
    private long delay;
    private Timer timer;
    private static CoolDown instance = null;

    private CoolDown(){
        delay = 10;
        timer = new Timer();
        valid = true;
    }

    public static CoolDown sharedCoolDown(){
        if(instance == null){
            instance = new CoolDown();
        }
        return instance;
    }

    public void setCooldownDelay(long t){
        delay = t;
    }

    /**
     * The delay is in milliseconds, since Timer.schedule takes milliseconds; with the default of
     * 10, a second call within 10 ms returns false.
     */
    public boolean checkValidity(){
        if(valid){
            valid = false;
            timer.schedule(new Task(), delay);
            return true;
        }

        return false;
    }

    class Task extends TimerTask {
        @Override
        public void run() {
            valid = true;
        }
    }
}
