/*
 * An enemy that chases the hero along the x axis, stops to attack once it is within range, takes
 * hits, and leaves play when its life runs out. Init must run before the sprite updates, because
 * it sets speed, life, power, attack interval, range and scale, and starts a looping breathing
 * animation. On each frame onManagedUpdate either calls Move, which walks toward the hero until
 * the horizontal gap is at most eAttackRange, or counts time until the next Attack. Types 2, 6 and
 * 10 shoot through BulletManager; every other type hurts the player straight through the HUD
 * health bar. Damage and ShortDamage lower eLife and call setDead once it reaches zero.
 */
package com.welnetia.GameWorld.Enemy;

import com.norterex.activity.Registry;
import com.welnetia.GameWorld.Bullet.BulletManager;
import com.welnetia.GameWorld.Hero.HeroManager;
import com.welnetia.manager.ResourcesManager;
import com.welnetia.manager.SFXManager;

import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.util.math.MathUtils;
import org.andengine.util.modifier.ease.EaseSineIn;
import org.andengine.util.modifier.ease.EaseSineOut;
import org.andengine.util.modifier.ease.EaseStrongOut;

public class EnemySprite extends AnimatedSprite implements  EnemyOperation{
    private int EnemyType;//怪物类型
    private float eMoveSpeed;
    private float eAttackPadding;
    private float eLife;
    private float eEnemyPower;
    /**
     * Seconds counted while standing still; Init sets this to 10, so the first stationary update
     * attacks at once unless eAttackPadding is above 10.
     */
    private float attackTime;
    private float eAttackRange;
    private boolean isFaceToLeft;//true面向左边移动  false面向右边移动
    private boolean isMove;
    private boolean isDead;
    private boolean isWheeled;
    /**
     * Seconds since isWheeled was set; onManagedUpdate clears the flag once this reaches 2.
     */
    private float wheelTime;
    private float thisscale;
    //碰撞
    private Rectangle collidesRectangle=new Rectangle(getWidth()*0.4f, getHeight()*0.5f ,50, getHeight(),ResourcesManager.getInstance().vbom);
    //血
    private AnimatedSprite bloodTiled;
    /**
     * Field initializers run after the super constructor has sized the sprite, so the collision
     * rectangle already uses the real size: it starts at 40% of the width and half the height, is
     * 50 units wide and as tall as the sprite.
     */
    public EnemySprite(float pX, float pY, ITiledTextureRegion pTiled) {
        super(pX, pY, pTiled, ResourcesManager.getInstance().vbom);

        //碰撞矩形初始化
        collidesRectangle.setVisible(false);
        // Attached as a hidden child so it moves and scales with the enemy; collision code reads
        // it through getCollidesRectangle.
        attachChild(collidesRectangle);


        //血
        bloodTiled=new AnimatedSprite(getWidth()*0.5f,getHeight()*0.6f,
                ResourcesManager.getInstance().BloodTiledRegion, ResourcesManager.getInstance().vbom);
        // Stays hidden until Damage or ShortDamage plays it.
        bloodTiled.setVisible(false);
        attachChild(bloodTiled);

        // In AndEngine's relative anchor coordinates (0.5, 0) is the bottom centre, so scaling
        // keeps the enemy's feet in place.
        setScaleCenter(0.5f,0.0f);
    }
    //初始化属性
    public void Init(int enemyType,float scale,boolean pIsFaceToLeft ,float movespeed, float attackpadding, float life,
                     float power,float pAttackRange)
    {
        // Sets every per-enemy value; isMove true and isDead false start the enemy in chase mode.
        EnemyType=enemyType;
        eMoveSpeed=movespeed;
        eAttackPadding =attackpadding;
        eLife=life;
        eEnemyPower=power;
        isMove=true;
        isDead=false;
        attackTime=10.0f;
        isWheeled=false;
        wheelTime=0.0f;
        eAttackRange=pAttackRange;
        thisscale=scale;
        setScale(thisscale);
        setFaceToLeft(pIsFaceToLeft);
        setScaleCenter(0.5f, 0.0f);// 设置缩放锚点
        // Loops forever (count -1): the y scale eases down by 0.02 over 1 s and back over the next
        // 1 s while x stays fixed, e.g. scale 1.0 gives y 1.0 → 0.98 → 1.0 every 2 s; setDead
        // stops it with clearEntityModifiers.
        registerEntityModifier(new LoopEntityModifier(null,-1,null,new SequenceEntityModifier(new ScaleModifier(1.0f, thisscale, thisscale, thisscale, thisscale-0.02f, EaseSineOut.getInstance()),
                new ScaleModifier(1.0f, thisscale, thisscale, thisscale-0.02f, thisscale, EaseSineIn.getInstance()))));
    }
    //更新
    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
        // Move runs on every frame while chasing; once stopped, an attack fires each time the
        // counted time reaches eAttackPadding, e.g. with 1.5 it fires at 1.5 s and the counter
        // restarts at 0.
        if(isMove){
            Move();
        }else{
            attackTime+=pSecondsElapsed;
            if(attackTime>=eAttackPadding)
            {
                Attack();
                attackTime=0;
            }
        }
        // The wheeled flag clears itself 2 s after being set, counted whether or not the enemy is
        // moving.
        if(isWheeled){
            wheelTime+=pSecondsElapsed;
            if(wheelTime>=2.0f){
                isWheeled=false;
                wheelTime=0;
            }
        }
        // Calling super last lets AndEngine advance animations and modifiers such as knockback and
        // the breathing scale.
        super.onManagedUpdate(pSecondsElapsed);
    }
    //移动
    public void Move() {
        // With no hero the enemy stays put but still plays its walk cycle.
        if(HeroManager.getInstance().getMyHero()!=null) {
            float heroX = HeroManager.getInstance().getMyHero().getX();
            // Only horizontal distance counts toward attack range.
            float dis=Math.abs(heroX-getX());
            if(dis<=eAttackRange){
                setMove(false);
                // On entering range Attack runs at once instead of waiting for the timer.
                Attack(); //进入攻击状态
            }else{
                if (heroX > this.getX()) {  //hero在精灵的右边
                    if(isFaceToLeft())  setFaceToLeft(false);
                        // Steps eMoveSpeed units per update call; the step is not scaled by
                        // elapsed time.
                        setPosition(this.getX() + this.eMoveSpeed, this.getY());
                } else { //hero在精灵的左边
                    if(!isFaceToLeft())  setFaceToLeft(true);
                    setPosition(this.getX() - this.eMoveSpeed, this.getY());
                }
            }

        }
        // Frames 0–3 form the looping walk cycle at 150 ms each; the isAnimationRunning check
        // keeps it from restarting every frame and brings it back after a one-shot attack
        // animation ends.
        if(!this.isAnimationRunning()){
            this.animate(new long[]{ 150, 150, 150, 150, }, 0,3,true);
        }
    }
    //攻击
    public void Attack() {

       // Every type except 2, 6 and 10 takes this melee path.
       if (EnemyType !=2&&EnemyType !=6&&EnemyType !=10) {
            final float heroX = HeroManager.getInstance().getMyHero().getX();
            float dis=Math.abs(heroX-getX());
            // If the hero has moved out of range, the enemy goes back to chasing instead of
            // attacking.
            if(dis>eAttackRange){
                setMove(true);
            }else{
                // Frames 4–7 play once, 600 ms in total; damage lands only when the swing
                // finishes.
                this.animate(new long[]{ 150, 150, 150, 150, }, 4,7,false,new IAnimationListener() {
                    @Override
                    public void onAnimationStarted(AnimatedSprite animatedSprite,
                                                   int initialLoopCount){

                    }

                    @Override
                    public void onAnimationFrameChanged(AnimatedSprite animatedSprite,
                                                        int oldFrameIndex, int newFrameIndex){

                    }

                    @Override
                    public void onAnimationLoopFinished(AnimatedSprite animatedSprite,
                                                        int loopCount, int remainingLoopCount){

                    }

                    @Override
                    public void onAnimationFinished(AnimatedSprite animatedSprite) {
                        // The hit counts only when the hero's no-damage icon is hidden and the
                        // hero's y is below 330; it lowers the HUD health by eEnemyPower.
                        if(!HeroManager.getInstance().getMyHero().getNoDamageIcon().isVisible() && HeroManager.getInstance().getMyHero().getY()<330)
                            Registry.sGameScene.hudPlayerIcon.setBlood(-eEnemyPower);
                        // Rests on the first attack frame between swings.
                        setCurrentTileIndex(4);
                    }

                });
            }
        }

        if (EnemyType == 2||EnemyType == 6||EnemyType == 10) {// 远程
            // heroX is read once here, so the shot direction follows where the hero was when the
            // attack began, not when the bullet spawns.
            final float heroX = HeroManager.getInstance().getMyHero().getX();
            float dis=Math.abs(heroX-getX());
            if(dis>eAttackRange){
                setMove(true);
            }else{
                this.animate(new long[]{ 150, 150, 150, 150, }, 4,7,false,new IAnimationListener() {
                    @Override
                    public void onAnimationStarted(AnimatedSprite animatedSprite,
                                                   int initialLoopCount){
                    }

                    @Override
                    public void onAnimationFrameChanged(AnimatedSprite animatedSprite,
                                                        int oldFrameIndex, int newFrameIndex){
                        // One bullet spawns per attack animation, as the animation leaves frame
                        // index 1.
                        if (oldFrameIndex==1){
                            if (heroX > EnemySprite.this.getX())
                            {
                                // Code 0 is passed when the hero is to the right and spawns the
                                // bullet 16 units right of the enemy; code 1 is passed when the
                                // hero is left or level and spawns it 16 units left. Both start 10
                                // units below the enemy and carry eEnemyPower.
                                BulletManager.getInstance().createEnemyBullet(EnemySprite.this.getX() + 16, EnemySprite.this.getY() - 10,0,eEnemyPower);
                            }
                            else
                            {
                                BulletManager.getInstance().createEnemyBullet(EnemySprite.this.getX() - 16, EnemySprite.this.getY() - 10,1,eEnemyPower);
                            }
                        }
                    }

                    @Override
                    public void onAnimationLoopFinished(AnimatedSprite animatedSprite,
                                                        int loopCount, int remainingLoopCount){

                    }

                    @Override
                    public void onAnimationFinished(AnimatedSprite animatedSprite) {
                    }

                });
            }
        }
    }
    public int getEnemyType() {
        return EnemyType;
    }

    public void setEnemyType(int enemyType) {
        EnemyType = enemyType;
    }

    public boolean isFaceToLeft() {
        return isFaceToLeft;
    }

    /**
     * Facing left draws the texture unflipped and facing right flips it, so the art itself faces
     * left.
     */
    public void setFaceToLeft(boolean isFaceToLeft) {
        this.isFaceToLeft = isFaceToLeft;
        if (isFaceToLeft) {
            setFlippedHorizontal(false);
        } else {
            setFlippedHorizontal(true);
        }
    }

    public boolean isMove() {
        return isMove;
    }

    public void setMove(boolean isMove) {
        this.isMove = isMove;
        // Stopping shows tile 5 until an attack animation replaces it.
        if(!isMove){
            setCurrentTileIndex(5);
        }
    }

    public void setWheeled(boolean isWheeled) {
        this.isWheeled = isWheeled;
    }

    public boolean isWheeled() {
        return isWheeled;
    }

    public boolean isDead() {
        return isDead;
    }

    public void setDead(boolean isDead) {
        this.isDead = isDead;
        // Only true has side effects: it pays out random 1–3 plus CDay − 1 money (day 3 gives 3 to
        // 5), counts the kill, stops modifiers and animation, and parks the sprite at (10000,
        // 10000) rather than detaching it.
        if(isDead){
            Registry.sGameScene.addMoneyToScoreCard(Registry.sGameScene.lastlayer, MathUtils.random(1, 3)+(Registry.sGameScene.CDay-1), getX(), getY());
            Registry.sGameScene.KilledEnemysAll++;
            clearEntityModifiers();
            stopAnimation();
            setPosition(10000f,10000f);
        }
    }

    public void Damage(float damage){
        // Life may go negative; any value at or below zero counts as a kill.
        this.eLife-=damage;
        SFXManager.playDamaged(0.8f,0.8f);
        // The blood splash plays once at 80 ms per frame, shows itself on start and hides on
        // finish; a new hit restarts it.
        bloodTiled.animate(80,false,new IAnimationListener(){

            @Override
            public void onAnimationStarted(AnimatedSprite pAnimatedSprite,
                                           int pInitialLoopCount) {
                bloodTiled.setVisible(true);
            }

            @Override
            public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite,
                                                int pOldFrameIndex, int pNewFrameIndex) {

            }

            @Override
            public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite,
                                                int pRemainingLoopCount, int pInitialLoopCount) {

            }

            @Override
            public void onAnimationFinished(AnimatedSprite animatedSprite) {
                bloodTiled.setVisible(false);
            }

        });
        if(eLife<=0){
            // The body spawns at the position before setDead moves the sprite off screen.
            Registry.sGameScene.createBodies(getX(), getY());
            setDead(true);
        }else{
            // Damage knocks back only types 1, 5 and 9, pushing them 20 units over 0.3 s. Facing
            // left means the hero is on the left, so the push goes right, away from the hero.
            if(getEnemyType()==1||getEnemyType()==5||getEnemyType()==9){
                if(isFaceToLeft){
                    registerEntityModifier(new MoveModifier(0.3f,getX(),getY(),getX()+20,getY(), EaseStrongOut.getInstance()));
                }else{
                    registerEntityModifier(new MoveModifier(0.3f,getX(),getY(),getX()-20,getY(), EaseStrongOut.getInstance()));
                }
            }
        }
    }

    /**
     * Plays a cut sound on top of the damage sound, then follows the same kill-or-knockback path
     * as Damage.
     */
    public void ShortDamage(float damage){
        this.eLife-=damage;
        SFXManager.playCutReal(1f,1f);
        SFXManager.playDamaged(0.8f,0.8f);
        bloodTiled.animate(80,false,new IAnimationListener(){

            @Override
            public void onAnimationStarted(AnimatedSprite pAnimatedSprite,
                                           int pInitialLoopCount) {
                bloodTiled.setVisible(true);
            }

            @Override
            public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite,
                                                int pOldFrameIndex, int pNewFrameIndex) {

            }

            @Override
            public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite,
                                                int pRemainingLoopCount, int pInitialLoopCount) {

            }

            @Override
            public void onAnimationFinished(AnimatedSprite animatedSprite) {
                bloodTiled.setVisible(false);
            }

        });
        if(eLife<=0){
            clearEntityModifiers();
            Registry.sGameScene.createBodies(getX(), getY());
            setDead(true);
        }else{
            // Knockback here covers every type except 4, 8 and 12, a wider set than Damage uses.
            if(getEnemyType()!=4&&getEnemyType()!=8&&getEnemyType()!=12){
                if(isFaceToLeft){
                    registerEntityModifier(new MoveModifier(0.3f,getX(),getY(),getX()+20,getY(), EaseStrongOut.getInstance()));
                }else{
                    registerEntityModifier(new MoveModifier(0.3f,getX(),getY(),getX()-20,getY(), EaseStrongOut.getInstance()));
                }
            }
        }
    }

    public Rectangle getCollidesRectangle() {
        return collidesRectangle;
    }
    /**
     * 隐藏信息与设置。
     */
    public void hideSettings()
    {
        // Hides only the two child overlays; the enemy sprite itself stays as it was.
        this.collidesRectangle.setVisible(false);
        this.bloodTiled.setVisible(false);
    }

}
