/*
 * Loads one looping music track and seven sound effects from the "sfx/" assets and exposes static
 * methods to play them and to mute or unmute music and sounds. All audio objects live in static
 * fields that the constructor fills, and the constructor runs when the class first creates
 * INSTANCE, so ResourcesManager must already hold its engine, activity and context before anything
 * here is first called. Mute flags start from the music and sound switches stored in GameData, and
 * each later mute change is written back to GameData so the choice persists. Sound playback checks
 * the sound flag on every call, while music is paused or played directly when its flag changes.
 */
package com.welnetia.manager;

import com.welnetia.base.GameData;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.audio.sound.SoundManager;
import org.andengine.util.debug.Debug;

public class SFXManager {
        /**
         * Shared looping background track; the play, pause, resume and volume methods act on it.
         */
        private static Music mMusic;

        private static Sound mClick;
        private static Sound mAKFire;
        private static Sound mDamaged;
        private static Sound mRebullet;
        private static Sound mCut;
        private static Sound mCutReal;
        private static Sound mRoundOver;

        private static final SFXManager INSTANCE = new SFXManager();

        /**
         * Both flags start as muted and are then replaced in the constructor by the GameData
         * switches, where a switch of true means unmuted.
         */
        public boolean mSoundsMuted = true;
        public boolean mMusicMuted = true;

        public static SFXManager getInstance() { return INSTANCE; }

        public  SFXManager() {
                MusicFactory.setAssetBasePath("sfx/");
                // If the music asset fails to load, the error is only logged and mMusic stays
                // unset.
                try {
                        mMusic = MusicFactory.createMusicFromAsset(ResourcesManager.getInstance().engine.getMusicManager(), ResourcesManager.getInstance().activity, "music.mp3");
                        mMusic.setLooping(true);
                } catch (final IOException e) {
                        Debug.e(e);
                }

                SoundManager mSoundManager = ResourcesManager.getInstance().activity.getSoundManager();
                SoundFactory.setAssetBasePath("sfx/");
                // The sounds load in order inside one try, so an IOException on one file logs the
                // error and leaves that sound and every sound after it unloaded.
                try {
                        mClick = SoundFactory.createSoundFromAsset(mSoundManager, ResourcesManager.getInstance().activity, "click.ogg");
                        mAKFire = SoundFactory.createSoundFromAsset(ResourcesManager.getInstance().activity.getSoundManager(), ResourcesManager.getInstance().activity, "tak47.ogg");
                        mDamaged = SoundFactory.createSoundFromAsset(ResourcesManager.getInstance().activity.getSoundManager(), ResourcesManager.getInstance().activity, "damageHit.ogg");
                        mRebullet = SoundFactory.createSoundFromAsset(ResourcesManager.getInstance().activity.getSoundManager(), ResourcesManager.getInstance().activity, "rebullet.ogg");
                        mCut = SoundFactory.createSoundFromAsset(ResourcesManager.getInstance().activity.getSoundManager(), ResourcesManager.getInstance().activity, "cutNormal.ogg");
                        mCutReal = SoundFactory.createSoundFromAsset(ResourcesManager.getInstance().activity.getSoundManager(), ResourcesManager.getInstance().activity,  "cut.ogg");
                        mRoundOver = SoundFactory.createSoundFromAsset(ResourcesManager.getInstance().activity.getSoundManager(), ResourcesManager.getInstance().activity,  "roundover.ogg");
                } catch (final IOException e) {
                        Debug.e(e);
                }

                // GameData is initialised here because its switch getters are read straight
                // afterwards.
                GameData.getInstance().init(ResourcesManager.getInstance().context);
                if(GameData.getInstance().getmMusicSwitch()){
                       mMusicMuted=false;
                }else{
                        mMusicMuted=true;
                }
                if(GameData.getInstance().getmSoundSwitch()){
                        mSoundsMuted=false;
                }else{
                        mSoundsMuted=true;
                }
        }

        /**
         * Muting is done by volume, 0 for muted and 1 for unmuted, rather than by stopping sounds.
         */
        private static void setVolumeForAllSounds(final float pVolume) {
                mClick.setVolume(pVolume);
                mAKFire.setVolume(pVolume);
                mDamaged.setVolume(pVolume);
                mRebullet.setVolume(pVolume);
                mCut.setVolume(pVolume);
                mCutReal.setVolume(pVolume);
                mRoundOver.setVolume(pVolume);
        }

        public static boolean isSoundMuted() {
                return SFXManager.getInstance().mSoundsMuted;
        }

        /**
         * Updates the flag and all sound volumes, then stores the inverse as the GameData sound
         * switch; for example pMuted = true gives volume 0 and a switch of false.
         */
        public static void setSoundMuted(final boolean pMuted) {
                SFXManager.getInstance().mSoundsMuted = pMuted;
                SFXManager.setVolumeForAllSounds(SFXManager.getInstance().mSoundsMuted ? 0 : 1);
                GameData.getInstance().setmSoundSwitch(!pMuted);
        }

        /**
         * Flips the flag, applies volume 0 or 1 as in setSoundMuted, saves the switch and returns
         * the new muted state, so true means sounds are now off.
         */
        public static boolean toggleSoundMuted() {
                SFXManager.getInstance().mSoundsMuted = !SFXManager.getInstance().mSoundsMuted;
                SFXManager.setVolumeForAllSounds(SFXManager.getInstance().mSoundsMuted ? 0 : 1);
                GameData.getInstance().setmSoundSwitch(!SFXManager.getInstance().mSoundsMuted);
                return SFXManager.getInstance().mSoundsMuted;
        }

        public static boolean isMusicMuted() {
                return SFXManager.getInstance().mMusicMuted;
        }

        /**
         * Pauses or plays the track to match the flag, so unmuting restarts playback, then saves
         * the inverse as the music switch.
         */
        public static void setMusicMuted(final boolean pMuted) {
                SFXManager.getInstance().mMusicMuted = pMuted;

                if(SFXManager.getInstance().mMusicMuted) {
                        mMusic.pause();
                } else {
                        mMusic.play();
                }
                GameData.getInstance().setmMusicSwitch(!pMuted);
        }

        /**
         * Flips the music flag, pauses or plays to match, saves the switch, and returns true when
         * music is now muted.
         */
        public static boolean toggleMusicMuted() {
                SFXManager.getInstance().mMusicMuted = !SFXManager.getInstance().mMusicMuted;

                if(SFXManager.getInstance().mMusicMuted) {
                        mMusic.pause();
                } else {
                        mMusic.play();
                }
                GameData.getInstance().setmMusicSwitch(!SFXManager.getInstance().mMusicMuted);
                return SFXManager.getInstance().mMusicMuted;
        }

        /**
         * Plays whatever the music mute flag says; only resumeMusic checks the flag.
         */
        public static void playMusic() {
                mMusic.play();
        }

        public static void pauseMusic() {
                mMusic.pause();
        }

        /**
         * Resumes only when music is not muted, so bringing the game back does not restart muted
         * music.
         */
        public static void resumeMusic() {
                if(!SFXManager.isMusicMuted()) {
                        mMusic.resume();
                }
        }

        public static float getMusicVolume() {
                return mMusic.getVolume();
        }

        public static void setMusicVolume(final float pVolume) {
                mMusic.setVolume(pVolume);
        }

        public static void playClick(float pRate, float pVolume) {
                SFXManager.playSound(mClick, pRate, pVolume);
        }
        public static void playAKFire(float pRate, float pVolume) {
                SFXManager.playSound(mAKFire, pRate, pVolume);
        }
        public static void playDamaged(float pRate, float pVolume) {
                SFXManager.playSound(mDamaged, pRate, pVolume);
        }
        public static void playRebullet(float pRate, float pVolume) {
                SFXManager.playSound(mRebullet, pRate, pVolume);
        }
        public static void playCut(float pRate, float pVolume) {
                SFXManager.playSound(mCut, pRate, pVolume);
        }

        public static void playCutReal(float pRate, float pVolume) {
                SFXManager.playSound(mCutReal, pRate, pVolume);
        }

        public static void playRoundWon(float pRate, float pVolume) {
                SFXManager.playSound(mRoundOver, pRate, pVolume);
        }

        /**
         * Skips playback while sounds are muted; otherwise the caller's rate and volume overwrite
         * the shared 0 or 1 volume set by setVolumeForAllSounds before the sound plays.
         */
        private static void playSound(final Sound pSound, float pRate, float pVolume) {
                if(!SFXManager.isSoundMuted()) {
                        pSound.setRate(pRate);
                        pSound.setVolume(pVolume);
                        pSound.play();
                }
        }
}
