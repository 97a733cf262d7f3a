/*
 * Runs a step-by-step tutorial overlay. A saved pair of counters, a group id and a child step id,
 * decides which highlighted TeachShape executeTeaching places on the top layer. Screens call
 * checkTeach to start a group. A tap on the highlight moves the step on through next(), which
 * raises the group at fixed step boundaries and saves, and then the tap is replayed on the stage
 * so the button underneath still reacts. Steps that set teachRun chain straight into the following
 * step after that replay, while the others wait for the next checkTeach. The same record also
 * keeps a trial counter and a purchase bitmask, and static helpers show popups only after the
 * tutorial has ended.
 */
package com.selrelio.gameLogic.group;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.selrelio.GMain;
import com.selrelio.core.action.CustomActions;
import com.selrelio.core.exSprite.GTextActor;
import com.selrelio.core.message.GMessage;
import com.selrelio.core.util.GRecord;
import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GameStage;
import com.selrelio.core.util.NinePatchActor;
import com.selrelio.gameLogic.act.event.DefaultData;
import com.selrelio.gameLogic.act.event.GEvent;
import com.selrelio.gameLogic.act.event.GEventData;
import com.selrelio.gameLogic.act.event.GEvents;
import com.selrelio.gameLogic.ad.ADInfo;
import com.selrelio.gameLogic.ad.ADMessage;
import com.selrelio.gameLogic.ad.ADWeekGift;
import com.selrelio.gameLogic.button.FreeActor;
import com.selrelio.gameLogic.constant.A;
import com.selrelio.gameLogic.constant.GRunnable;
import com.selrelio.gameLogic.data.ExpBook;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.data.Wealth;
import com.selrelio.gameLogic.listener.TouchListener;
import com.selrelio.gameLogic.scene.GameAssist;
import com.selrelio.gameLogic.scene.GameControl;
import com.selrelio.gameLogic.scene.GameLogic;
import com.selrelio.gameLogic.scene.GameUI;
import com.selrelio.gameLogic.ui.Bulletin;
import com.selrelio.my.MyLog;
import com.zifeiyu.Actors.GSimpleAction;
import com.zifeiyu.tools.Tools;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Single instance obtained through getTeaching; the step state is static and shared, while the
 * highlight, listeners and helper actor belong to that one instance.
 */
public class Teaching {
	//子引导
	public static final int C_GO_RANK		=1;//点击进入关卡
	public static final int C_SELECT_RANK	=2;//首次引导2
	public static final int C_GO_GAME		=3;//第一次进入游戏场景       
	public static final int C_ROLE_MOVE 	=4;//角色移动	
	public static final int C_ATTACK		=5;//普通攻击
	public static final int C_ROLE_DOUBLE	=6;//冲刺
	public static final int C_SKILL			=7;//技能攻击
	public static final int C_RANK_ONE		=8;//过关 第一个关卡
	public static final int C_SUCCESS		=9;//过关成功
	public static final int C_PASS			=10;//进入下一关
	public static final int C_GO_ROLE		=11;//进入角色
	public static final int C_GO_UP			=12;//进入升级
	public static final int C_USE_EXPBOOK	=13;//使用经验书
	
	/**
	 * Second-level part of the tutorial; checkTeach rewinds childId to this step or to
	 * C_SELECT_RANK_TOW when group G_4 is restarted.
	 */
	public static final int C_GO_RANK_TOW	=14;//第二个过关
	public static final int C_SELECT_RANK_TOW=15;//选择关卡
	public static final int C_GO_GAME_TOW	=16;//进入游戏
	public static final int C_KILL			=17;//怒气攻击
	public static final int C_SLIDE			=18;//滑屏攻击
	public static final int C_RANK_TOW		=19;//第二关引导
	public static final int C_SUCCESS_TOW	=20;//第二关引导成功
	public static final int C_PASS_TOW		=21;//过关
	public static final int C_GO_LOCK		=22;//进入火花塔
	public static final int C_CHARGED		=23;
	public static final int C_CHARGED_SUCCESS=24;
	public static final int C_GO_SKILL		=25;//进入技能升级
	public static final int C_SKILL_UP		=26;//技能升级
	public static final int C_SKILL_UP_SUCCESS=27;//技能升级成功
	/**
	 * Reaching this step through next() leaves groudId at G_9; checkTeach then moves it to G_10,
	 * and the popup helpers act only when childId equals this value.
	 */
	public static final int C_END			=28;//引导结束
	
	
	//主教学组
	public static final int G_1				=1;
	/**
	 * Group ids; checkTeach accepts a request only for the current group or the one after it, and
	 * offers nothing once groudId reaches 10.
	 */
	public static final int G_2				=2;
	public static final int G_3				=3;
	public static final int G_4				=4;
	public static final int G_5				=5;
	public static final int G_6				=6;
	public static final int G_7				=7;
	public static final int G_8				=8;
	public static final int G_9				=9;
	public static final int G_10			=10;
	
	
	//引导开关
	public static final int T_OFF		=0;
	public static final int T_BENG		=1;
	public static final int T_ING		=2;
	public static final int T_SWITCH	=3;
	public static final int T_EDN		=4;
	
	public static final int TRY			=3;
	
	
	/**
	 * Saved together with childId, tryOut and gifBuy under record 4, so it holds G_1 only until
	 * readTeach loads a stored value.
	 */
	public static int groudId			=G_1;
	private static int childId			=C_GO_RANK;
	/**
	 * Trial counter saved with the step state; nextTryOut adds one, TryEnd forces 4, and
	 * checkTeach sets 1 when it skips from G_5 to G_6.
	 */
	private static int tryOut			=0;
	/**
	 * Bitmask of the ONE_ flags below; the setters only OR bits in, and readTeach replaces the
	 * whole value.
	 */
	private static int gifBuy			=0;
	private static final int ONE_XS		= 0x00000001;
	private static final int ONE_GIFS	= 0x00000002;
	private static final int ONE_ACTIVITY=0x00000004;
	
	
	/**
	 * Per-run guards so popBulletin and popADWeekGiftAD show at most once; unlike the fields
	 * above, they are not written to the record.
	 */
	private static boolean bulletin		=true;
	private static boolean weekgift		=true;
		
	
	private static Teaching teaching;
	/**
	 * Invisible helper actor placed on the ui layer to run delayed and per-frame actions;
	 * executeTeaching clears its actions before reusing it.
	 */
	private Actor actor;
	/**
	 * The highlight currently shown; each creatShape variant removes the previous one from its
	 * parent before building a replacement.
	 */
	private TeachShape shape;
	/**
	 * Run by touchDU after a replayed tap and then cleared; steps that set it through getRun go
	 * straight into the next step.
	 */
	private GRunnable<Object> teachRun;
	public 	void setRun(GRunnable<Object> run){ teachRun=run; }

	public  void clearRun(){ teachRun=null; }
	/**
	 * Set false by checkTeach when it starts a step and true again by next(), so a second
	 * checkTeach before the player advances returns false.
	 */
	private boolean canNext=true;
	
	private Teaching(){
		actor=new Actor();
	}
	
	public static void nextTryOut(){
		tryOut++;
		writeTeach();
	}
	/**
	 * Forces the counter to 4, one past TRY, and saves it.
	 */
	public static void TryEnd(){
		tryOut=4;
		writeTeach();
	}
	
	public static int getTryOut(){
		return tryOut;
	}
	
	//主线
	public static int getChildId(){return childId;}
	public static int getGroudId(){return groudId;}
	/**
	 * Creates the single instance on the first call.
	 */
	public static Teaching getTeaching(){
		if(teaching==null){ teaching=new Teaching(); }
		return teaching;
	}
	
	/**
	 * Cancels the tap so nothing else receives it, disables and frees the highlight, advances,
	 * then replays the tap at the highlight's target point. next() runs before touchDU, so a
	 * chained teachRun already sees the new step.
	 */
	private ClickListener touchListener=new ClickListener(){
		@Override
		public void clicked(InputEvent event, float x, float y) {
			if(shape!=null){
				event.cancel();
				shape.setTouchable(Touchable.disabled);
				shape.addAction(CustomActions.FreeActor());
				next();
				Gdx.app.log("GDX_LOG", "Teaching.touchListene.clicked() x"+x+" y"+y+ " tx"+shape.getTx()+" ty"+shape.getTy()+" ix"+Gdx.input.getX()+" iy"+Gdx.input.getY());
				touchDU((int)shape.getTx(),(int)shape.getTy());
			}
		}
	    
	};
	/**
	 * Same handling as touchListener, but it also unpauses the game, which the in-battle steps
	 * paused before showing this highlight.
	 */
	private ClickListener touchListenerTow=new ClickListener(){
		@Override
		public void clicked(InputEvent event, float x, float y) {
			if(shape!=null){
				GameLogic.setPause(false);
				event.cancel();
				shape.setTouchable(Touchable.disabled);
				shape.addAction(CustomActions.FreeActor());
				next();
				Gdx.app.log("GDX_LOG", "Teaching.touchListene.clicked() x"+x+" y"+y+ " tx"+shape.getTx()+" ty"+shape.getTy()+" ix"+Gdx.input.getX()+" iy"+Gdx.input.getY());
				touchDU((int)shape.getTx(),(int)shape.getTy());
			}
		} 
	    
	};
	
	
	/**
	 * Adds Tools.setOffX to x and converts stage to screen coordinates. On a posted runnable it
	 * feeds a touch down and up with pointer 0 to the stage, so the control under the highlight
	 * receives a real tap. Only after that synthetic tap does it run teachRun and clear it, so a
	 * chained step starts after the button has reacted.
	 */
	private void touchDU(final int x,final int y){
		float tx=Tools.setOffX+x;
		float ty=y;
		Vector2 out=new Vector2(tx,ty);
		GameStage.getStage().stageToScreenCoordinates(out);
		final int ix=(int)out.x;
		final int iy=(int)out.y;
		Gdx.app.log("GDX_LOG", "Teaching.touchDU(...)"+x+" "+y+" "+Gdx.input.getX()+" "+Gdx.input.getY()+" ["+ix+":"+iy+"]"+(shape!=null?shape.hashCode():null));
		Gdx.app.postRunnable(new Runnable(){
			@Override
			public void run() {
				GameStage.getStage().touchDown(ix, iy,  0, 0);
				GameStage.getStage().touchUp(ix, iy,  0, 0);

				if(teachRun!=null){
					teachRun.end(null);
				}
				teachRun=null;
			} 
		});
	}
	
	/**
	 * Each buy method ORs one flag into gifBuy and saves at once; buying the same one twice leaves
	 * the mask unchanged.
	 */
	public static void buyXS_Gif(){
		gifBuy|=ONE_XS;
		writeTeach();
	}
	public static void buyOneGif(){
		gifBuy|=ONE_GIFS;
		writeTeach();
	}
	public static void buyOneActivity(){
		gifBuy|=ONE_ACTIVITY;
		writeTeach();
	}
	/**
	 * Each check tests its own bit; for example, gifBuy 5 has ONE_XS and ONE_ACTIVITY set, so
	 * isGifBuy and isActivity return true and isOneGif returns false.
	 */
	public static boolean isGifBuy(){
		return (gifBuy&ONE_XS)==ONE_XS;
	}
	public static boolean isOneGif(){
		return (gifBuy&ONE_GIFS) ==ONE_GIFS;
	}	
	public static boolean isActivity(){
		return (gifBuy&ONE_ACTIVITY) ==ONE_ACTIVITY;
	}	
	
	
	/**
	 * Shows the weekly gift at most once per run, only after the tutorial is at C_END and while
	 * GameData.isOneDay() is false.
	 */
	public static void popADWeekGiftAD(){
		if(weekgift&&childId==C_END&&!GameData.isOneDay()){
			weekgift=false;
			ADWeekGift.initWeekGift();
		}
	}
	
	/**
	 * Needs the tutorial ended, PopUp reporting an activity and the activity bit set; the guard is
	 * cleared even when GMessage.isNosdk() keeps the bulletin off the ui layer.
	 */
	public static void popBulletin(){
		if(bulletin&&PopUp.isActivity()&&isActivity()&&childId==C_END){
			bulletin=false;
			Bulletin bt=Bulletin.getBulletin();
			bt.init();
			if(!GMessage.isNosdk()){
				GameStage.addToLayer(GameLayer.ui,bt);	
			}
		}
	}
	
	
	
	/**
	 * Unlike popADWeekGiftAD, this shows the weekly gift without any checks.
	 */
	public static void popADWeekGift(){
		ADWeekGift.initWeekGift();
	}
	
	/**
	 * Offers the activity gift only after the tutorial has ended and while the activity bit is
	 * unset; the purchase runnable records it through buyOneActivity.
	 */
	public static void popActivityGif(){
		Gdx.app.error("GDX", "Teaching.popActivityGif() childId="+childId);
		if(!isActivity()&&childId==C_END){
			ReceiveGroup.showGif(new Receive[]{
				PopUp.activityGift(new Runnable(){

					@Override
					public void run() {
						buyOneActivity();
					} 
					
				})
					
			}); 
			
		}
	}
	
	/**
	 * Moves on one step, reopens checkTeach through canNext, raises the group when the new step
	 * opens one, and saves. Example: childId 8 becomes 9 (C_SUCCESS), so groudId goes from 1 to 2;
	 * childId 9 becomes 10 and the group stays 2. Reaching C_END raises nothing, so groudId stays
	 * at 9.
	 */
	private void next(){
		childId++;
		canNext=true;
		switch(childId){
			// These eight values are the first steps of groups G_2 through G_9.
			case C_SUCCESS:
			case C_GO_ROLE:
			case C_GO_RANK_TOW:
			case C_SUCCESS_TOW:
			case C_GO_LOCK:
			case C_CHARGED_SUCCESS:
			case C_GO_SKILL:
			case C_SKILL_UP_SUCCESS:
				groudId++;
				break;
		}
		writeTeach();
	}
	
	/**
	 * Builds the tip box placed beside a highlight: a 304 by 140 nine-patch background with an
	 * image and a logo, and the given text in a 220 by 70 area; the caller positions the group.
	 */
	public Group tip(String text){
		int tx=304;
		int ty=140;
		FreeGroup group=FreeGroup.group();
		NinePatchActor np=GameAssist.creatNinePatch(tx, ty) ;
		np.setPosition(30, 52);
		FreeActor image=FreeActor.createTextureActor(Tools.getImage(541));
		image.setScale(0.7f);
		
		FreeActor logo=FreeActor.createTextureActor(Tools.getImage(A.getAlienNameResId(5)));
		logo.setScale(0.75f);
		logo.setPosition(76, 71);
		GTextActor text1=new GTextActor(GameAssist.getBitmapFont1());
		text1.setSize(220f, 70f);
		text1.setText(text);
		text1.setAlignment(12);		
		text1.setColor(Color.BLUE);
		text1.setFontSzie(19);
		text1.setPosition(80, 107);
		group.addActor(np);
		group.addActor(image);
		group.addActor(logo);
		group.addActor(text1);
		return group;
	}


	
	/**
	 * Reads record 4 in exactly the order writeTeach writes it; changing the order on either side
	 * would load values into the wrong fields.
	 */
	public static void readTeach(){
		GRecord.readRecord(4, new GRecord.RecordReader(){
			@Override
			public void read(DataInputStream reader)throws IOException {  
				groudId=reader.readInt();				
				childId=reader.readInt(); 			
				tryOut=reader.readInt(); 
				gifBuy=reader.readInt(); 
			}
		});	 
	}

	/**
	 * Saves all four persisted values; called from next(), from checkTeach when the tutorial ends,
	 * and from each trial and purchase setter.
	 */
	private static void writeTeach() { 
		GRecord.writeRecord(4, new GRecord.RecordWriter() {
			@Override
			public void write(DataOutputStream writer)throws IOException {
				writer.writeInt(groudId);	
				writer.writeInt(childId);
				writer.writeInt(tryOut);
				writer.writeInt(gifBuy);
			}
		});
	}


	//------------------------------------执行方法	
	
	private TeachShape creatShape(float x,float y,String text){
		// The default highlight size is 130 by 130.
		return creatShape(x,y,130,130,text);
	}
	
	/**
	 * Removes the highlight on show, builds one at x, y with size w by h, places the tip at 50, 60
	 * inside it and adds a particle effect at its target point. The local variable shadows the
	 * field, so callers assign the result to shape themselves.
	 */
	private TeachShape creatShape(float x,float y,float w,float h,String text){
		if(shape!=null){shape.remove();}
		TeachShape shape=TeachShape.teachShape(x,y,w,h);
		
		Group group=tip(text);	
		group.setPosition(50, 60);
		shape.addActor(group);
		GameAssist.addParticle(40, shape,shape.getTx(), shape.getTy());
		return shape;
	}

	private TeachShape creatShapeNoTip(float x,float y){
		return creatShapeNoTip(x,y,130,130);
	}
	/**
	 * Same as creatShape but without the tip box.
	 */
	private TeachShape creatShapeNoTip(float x,float y,float w,float h){
		if(shape!=null){shape.remove();}
		TeachShape shape=TeachShape.teachShape(x,y,w,h);
		GameAssist.addParticle(40, shape,shape.getTx(), shape.getTy());
		return shape;
	}
	
	/**
	 * Panel-style highlight for the swipe step, with a tip and an animated hand that ignores
	 * touches so that input reaches the panel.
	 */
	private TeachShape creatShapeSlide(String text){
		if(shape!=null){shape.remove();}
		TeachShape shape=TeachShape.teachShapePanel();
		Group group=tip(text);
		group.setPosition(40,50);
		shape.addActor(group);
		
		
		FreeActor hand=FreeActor.createTextureActor(Tools.getImage(219));
		hand.setPosition(550, 260);
		hand.setTouchable(Touchable.disabled);
		// Repeats forever, so the hand keeps sweeping from x 550 to x 320 while the panel exists.
		hand.addAction(Actions.repeat(RepeatAction.FOREVER,CustomActions.goTo(320, 260, 1, CustomActions.linear)));
		shape.addActor(hand);
		return shape;
		
	}
	
	/**
	 * end() posts executeTeaching instead of calling it, so the next step is built on a later
	 * runnable, after touchDU's synthetic tap has been handled.
	 */
	private GRunnable<Object> getRun(){
		return new  GRunnable<Object>(){
			@Override
			public void start(Object data) {
			}
			@Override
			public void end(Object data) {
				Gdx.app.postRunnable(new Runnable(){
					@Override
					public void run() { 
						executeTeaching();
					} 
				});
				
			}
		};
	}
	
	
	
	/**
	 * Builds the overlay for the current childId. Most steps put a highlight on the top layer with
	 * a hit area and a tap listener. The in-battle steps wait 0.3 seconds on the helper actor and
	 * then pause the game. C_RANK_ONE and C_RANK_TOW show nothing and only advance.
	 */
	private void executeTeaching(){
		Gdx.app.log("GDX_LOG", "Teaching.executeTeaching() groud "+groudId+" child "+childId);
		System.err.println("Teaching.executeTeaching() groud::"+groudId+" child "+childId);
		switch(childId){
			case C_GO_RANK:
				shape=creatShape(645,424,"点击“进入关卡”，开启宇宙卫队的冒险之旅吧!");
				shape.setHitBounds(0, 40, 130, 100);
				shape.setCircleListener(touchListener);
				GameStage.addToLayer(GameLayer.top,shape);
				break;
			case C_SELECT_RANK:
				shape=creatShapeNoTip(88,170);
				shape.setHitBounds(30, 20, 110, 110);
				shape.setCircleListener(touchListener);
				GameStage.addToLayer(GameLayer.top,shape);
				break;
			case C_GO_GAME:
				shape=creatShapeNoTip(670,436 +(ADMessage.ADMainButtonYSet*1.5f));
				shape.setHitBounds(0, 40, 130, 100);
				shape.setCircleListener(touchListener);
				GameStage.addToLayer(GameLayer.top,shape);
				break;
			case C_ROLE_MOVE:
				// This highlight takes no touches, so the arrow buttons stay usable; progress
				// comes from the handler registered in gameTeachingEvent.
				shape=creatShape(200,404+ADMessage.ADButtonYSet,130,130,"点击左右箭头可以控制角色移动哦~");
				shape.setTouchable(Touchable.disabled);
				shape.setCircleListener(null);
				GameStage.addToLayer(GameLayer.top,shape);
				gameTeachingEvent();
				break;
			case C_ATTACK:
				// Clears any pending action on the helper actor before queueing the delayed one.
				actor.clear();
				GameStage.addToLayer(GameLayer.ui,actor);
				actor.addAction(
						Actions.delay(0.3f, Actions.run(new Runnable(){
							public void run() {
								gameTeachingAattack();
							} 
						}))
					);  
				break;
			case C_ROLE_DOUBLE:
				shape=creatShape(200,404+ADMessage.ADButtonYSet,130,130,"快速双击按钮，可以向前冲刺一大段距离");
				shape.setHitBounds(20, 30, 100,100);
				shape.setTouchable(Touchable.enabled);
				shape.setCircleListener(new TouchListener(){
					@Override
					public void tap(InputEvent event, float x, float y,int count, int button, int pointer) {
						// Only a double tap counts. The replay sends down, up and down at the
						// target, so the control receives a second press that is left held.
						if (count ==2){ 
							Vector2 out=new Vector2(shape.getTx()+Tools.setOffX,shape.getTy());
							GameStage.getStage().stageToScreenCoordinates(out);
							final int ix=(int)out.x;
							final int iy=(int)out.y;
							Gdx.app.postRunnable(new Runnable(){
								@Override
								public void run() {
									GameStage.getStage().touchDown(ix, iy, 0, 0);
									GameStage.getStage().touchUp(ix, iy,  0, 0);
									GameStage.getStage().touchDown(ix, iy, 0, 0);

								} 
							});
							
							event.cancel();
							shape.setTouchable(Touchable.disabled);
							shape.addAction(CustomActions.FreeActor());
							next();
						}
					}
				});
				GameStage.addToLayer(GameLayer.top,shape);
				break;
			case C_SKILL:
				actor.clear();
				GameStage.addToLayer(GameLayer.ui,actor);
				actor.addAction(
						Actions.delay(0.3f, Actions.run(new Runnable(){
							public void run() {
								GameUI gameUI = GameUI.getGameUI();
							    if (gameUI != null) {
							    	gameUI.setSkillShow(true);
							    }
								gameTeachingSkill();
							} 
						}))
					);  
				break; 
			case C_RANK_ONE:
				// Shows no overlay: the step moves to C_SUCCESS, which also raises groudId to G_2,
				// and then waits for checkTeach.
				next();
				break;
				
			case C_SUCCESS:
			case C_SUCCESS_TOW: 
				// If either flag is off, the highlight goes to 435, 420; if both are on, it goes
				// to 415, 407.
				if(!ADInfo.isADSubPayOpen()||!GMessage.isBestirAd()){
					System.err.println("C_SUCCESS 222");
					shape=creatShapeNoTip(415+20,420);	
				}else{
					System.err.println("C_SUCCESS 111");
					shape=creatShapeNoTip(415,420-13);
				}
				
				shape.setHitBounds(0, 40, 130, 90);
				// teachRun makes the tap on this button lead straight into C_PASS or C_PASS_TOW.
				teachRun=getRun();
				shape.setCircleListener(touchListener);
				GameStage.addToLayer(GameLayer.top,shape);
				break;
			case C_PASS:
			case C_PASS_TOW: 
				System.err.println("C_PASS 222");
				shape=creatShapeNoTip(435+165,424);
				shape.setHitBounds(0, 40, 130, 90);
				shape.setCircleListener(touchListener);
				GameStage.addToLayer(GameLayer.top,shape);
				break;
			case C_GO_ROLE:
				shape=creatShape(57,435,"提升角色等级能带来大幅的战力提升哦~快来看看吧~");
				teachRun=getRun();
				shape.setCircleListener(touchListener);
				GameStage.addToLayer(GameLayer.top,shape);
				break;
			case C_GO_UP:
				shape=creatShape(725,178,"点击【升级】，让银河变得更加强力吧");
				teachRun=getRun();
				shape.setCircleListener(touchListener);
				GameStage.addToLayer(GameLayer.top,shape);
				ExpBook expbook = GameData.getExpBook(ExpBook.BookType.primary.getId());
				// Grants at least one primary experience book before C_USE_EXPBOOK, which this
				// step reaches through teachRun.
				if (expbook.getNumber()<1) {
					expbook.setNumber(1);
				}
				break;
			case C_USE_EXPBOOK:
				shape=creatShape(670,185,"使用经验书可以快速提升角色等级哦~");
				shape.setCircleListener(touchListener);
				GameStage.addToLayer(GameLayer.top,shape);
				break;
			case C_GO_RANK_TOW:
				shape=creatShapeNoTip(645,424+ADMessage.ADMainButtonYSet);
				shape.setHitBounds(0, 40, 130, 100);
				shape.setCircleListener(touchListener);
				GameStage.addToLayer(GameLayer.top,shape);
				break;
			case C_SELECT_RANK_TOW:
				shape=creatShapeNoTip(200,235);
				shape.setHitBounds(30, 20, 110, 110);
				shape.setCircleListener(touchListener);
				GameStage.addToLayer(GameLayer.top,shape);
				break;
			case C_GO_GAME_TOW:
				shape=creatShapeNoTip(670,436+ADMessage.ADMainButtonYSet);
				shape.setHitBounds(0, 40, 130, 100);
				shape.setCircleListener(touchListener);
				GameStage.addToLayer(GameLayer.top,shape);
				break;
			case C_KILL:
				// Sends event 3 with what 0 and intValue 50, then pauses the buttons until the
				// delayed runnable resumes them.
				DefaultData data = GEventData.eventData(DefaultData.class);
				data.what = 0;
				data.intValue=50;
				GEvents.notice(3, data);
				
				actor.clear();
				GameStage.addToLayer(GameLayer.ui,actor);
				GameControl.buttonPause();
				actor.addAction(
						Actions.delay(0.3f, Actions.run(new Runnable(){
							public void run() {
								GameControl.buttonResume();
								GameUI gameUI = GameUI.getGameUI();
							    if (gameUI != null) {
							    	gameUI.setKillSow(true);
							     }
								gameTeachingKill();
							} 
						}))
					); 
				break; 
			case C_SLIDE:
				shape=creatShapeSlide("手指快速滑动屏幕，对怪兽造成连续伤害！");
				shape.setTouchable(Touchable.enabled);
				shape.setCircleListener(new ClickListener(){

					@Override
					public boolean touchDown(InputEvent event, float x, float y,
							int pointer, int button) {
						// Forwards only the first touch down to the stage so the swipe continues
						// on normal game input; returning false means this listener tracks nothing
						// further.
						Vector2 out=new Vector2(x+Tools.setOffX,y);
						GameStage.getStage().stageToScreenCoordinates(out);
						final int ix=(int)out.x;
						final int iy=(int)out.y;
						Gdx.app.postRunnable(new Runnable(){
							@Override
							public void run() {
								GameStage.getStage().touchDown(ix, iy, 0, 0);
							} 
						});
						
						event.cancel();
						shape.setTouchable(Touchable.disabled);
						shape.addAction(CustomActions.FreeActor());
						next();
						return false;
					}
				});
				// If nothing has touched the panel within 5 seconds, the step advances anyway; the
				// childId check stops a second advance when a touch already did it.
				shape.addAction(Actions.delay(5f, Actions.sequence(Actions.run(new Runnable(){
					@Override
					public void run() {
						if(childId == C_SLIDE) {
							next();
							
						}
					} 
				}),CustomActions.FreeActor())));
				GameStage.addToLayer(GameLayer.top,shape);
				break;
			case C_RANK_TOW:
				// Like C_RANK_ONE: the step moves to C_SUCCESS_TOW and G_5 without showing
				// anything.
				next();
				break;
			case C_GO_LOCK:
				shape=creatShape(262,435+ADMessage.ADMainButtonYSet,"火花塔是奥特曼们力量的源泉，为火花塔充能能大幅提升角色战力");
				teachRun=getRun();
				shape.setCircleListener(touchListener);
				GameStage.addToLayer(GameLayer.top,shape);
				Wealth wealth = GameData.getWealth();
				// Raises consumeX to at least 221 before the charging steps; larger values are
				// kept.
				if (wealth.getConsumeX()<221) {
					wealth.setConsumeX(221);
				}
				break;
			case C_CHARGED:
				shape=creatShape(474,380,"战斗中收集到的能量水晶可以用来给火花塔充能~");
				teachRun=getRun();
				shape.setCircleListener(touchListener);
	            GameStage.addToLayer(GameLayer.top,shape);
				break;
			case C_CHARGED_SUCCESS:
				shape=creatShape(799,67,"太棒了！你完成了火花塔第一步的充能，奥特曼们变得更加强大了！快去关卡中收集更多的能量水晶吧！");
				shape.setCircleListener(touchListener);
				GameStage.addToLayer(GameLayer.top,shape);
				break;
			case C_GO_SKILL:
				shape=creatShape(160,435+ADMessage.ADMainButtonYSet,"提升技能等级能大幅增加技能的威力，快去试试吧~");
				shape.setCircleListener(touchListener);
				GameStage.addToLayer(GameLayer.top,shape);
				// teachRun is assigned on a later runnable, which puts it after any runnable
				// already queued, such as a pending touchDU that would otherwise call and clear
				// it.
				Gdx.app.postRunnable(new Runnable() {
					@Override
					public void run() {
						teachRun = getRun();
					}  
				});
				break;
			case C_SKILL_UP:
				shape=creatShape(733,115,"消耗金币提升技能等级，让技能威力无穷！");
				teachRun=getRun();
				shape.setCircleListener(touchListener);
	            GameStage.addToLayer(GameLayer.top,shape);
				break;
			case C_SKILL_UP_SUCCESS:
				shape=creatShape(799,60,"太棒了！恭喜你完成了技能的升级，奥特曼的技能拥有了更大的威力，快去关卡中一展身手吧！");
				shape.setCircleListener(touchListener);
				GameStage.addToLayer(GameLayer.top,shape);
				break;
		}
	}
	
	
	
	
	/**
	 * Pauses the game and highlights the skill button; touchListenerTow unpauses it. On Android it
	 * also calls enter with a null event on every InputListener of the top-layer actor named
	 * SkillButton1, when that actor exists.
	 */
	private void gameTeachingSkill(){
		GameLogic.setPause(true);
		shape=creatShape(670 ,430+ADMessage.ADButtonYSet, "释放技能，可以击倒一大片敌人哟~");
		shape.setHitBounds(50, 40, 90, 100);
		shape.setCircleListener(touchListenerTow);
		GameStage.addToLayer(GameLayer.top,shape);
		
		if (Gdx.app.getType()==Application.ApplicationType.Android) {
			Actor actor = GameStage.getActorAtLayer(GameLayer.top, "SkillButton1");
			if (actor!=null) {
				Array<EventListener> listeners = actor.getListeners();
				for (int i = 0; i < listeners.size; i++) {
					EventListener listener = listeners.get(i);
					if (listener instanceof InputListener) {
						((InputListener) listener).enter(null, 0, 0, 0, null);
					}
				}
			}
		}
	}
	
	/**
	 * Same pattern as the skill step, for the rage button, without custom hit bounds or the
	 * Android listener call.
	 */
	private void gameTeachingKill(){
		GameLogic.setPause(true);
		shape=creatShape(590,405+ADMessage.ADButtonYSet, "在战斗中通过攻击怪兽可以积攒怒气，怒气值满便可释放绝技，对敌人造成连续伤害！");
		shape.setCircleListener(touchListenerTow);
		GameStage.addToLayer(GameLayer.top,shape);
	}
	
	/**
	 * Registers a handler for event 4. Only messages with what 0 during rank 1 act on it: intValue
	 * 0 frees the move highlight, advances to C_ATTACK and builds it at once, and intValue 1
	 * rebuilds the overlay for the current step.
	 */
	private void gameTeachingEvent(){
		GEvent event =GEvent.event(4);
		event.setExecute(new GEvent.Execute<DefaultData>() {
			@Override
			 public void execute(DefaultData data) {
				switch(data.what){
					case 0 :
						if(GameLogic.getRank()==1){
							switch(data.intValue){
								case 0:
									shape.addAction(CustomActions.FreeActor());
									next();
									executeTeaching();
									break;
								case 1:
									executeTeaching();
									break;
							}
						}break; 
				}
			}
		});
		GEvents.addEvent(event); 
	}
	
	/**
	 * Pauses the game, highlights the attack button and starts the enemy check; on Android it
	 * makes the same enter call used for the skill button, here on AttackButton.
	 */
	private void gameTeachingAattack(){
		GameLogic.setPause(true);
		shape=creatShape(770, 403, 130, 130,"使用普通攻击打倒怪兽！");
		shape.setHitBounds(20,10, 120, 120);
		shape.setCircleListener(touchListenerTow);
		addCheckSkillAction();
		GameStage.addToLayer(GameLayer.top,shape);
		
		if (Gdx.app.getType()==Application.ApplicationType.Android) {
			Actor actor = GameStage.getActorAtLayer(GameLayer.top, "AttackButton");
			if (actor!=null) {
				Array<EventListener> listeners = actor.getListeners();
				for (int i = 0; i < listeners.size; i++) {
					EventListener listener = listeners.get(i);
					if (listener instanceof InputListener) {
						((InputListener) listener).enter(null, 0, 0, 0, null);
					}
				}
			}
		}
	}
	
	/** 场上敌人清空后继续执行引导*/
	private void addCheckSkillAction(){
		// Polled every frame. It returns false to keep waiting while any enemy remains, and true
		// to end once it has run executeTeaching for whatever step is current at that moment.
		actor.addAction(GSimpleAction.simpleAction(new GSimpleAction.GActInterface(){
			@Override
			public boolean run(float delta, Actor actor) {
				if(GameLogic.getEnemys().size!=0){return false;}
				executeTeaching();
				return true;
			}
		}));
	}
	
	/**
	 * excuteId is the group the caller can start and indexId is its step. It refuses when the
	 * teach-jump flag is set, a step is already running, groudId has reached 10, or excuteId is
	 * neither the current group nor the next one. It returns true only after starting a step.
	 */
	public boolean checkTeach(int excuteId,int indexId){
		if(GMain.isTeachJump) return false;
		MyLog.Log("Teaching.checkTeach() excuteId="+excuteId+" indexId="+indexId+" groudId="+groudId+" childId="+childId);
		if(!canNext||groudId>=10){return false;}
		if(excuteId<groudId||excuteId>groudId+1){return false;}
		
		// Skips ahead one group when the next group is requested and the current one's steps are
		// done. The compared constants equal the group number, so in G_2 the test holds only for
		// excuteId 3, and with childId at 9 or more the state moves to G_3 at C_GO_ROLE.
		switch(groudId){
			case G_2:
				if(excuteId!=C_SELECT_RANK){
					if(childId>=C_SUCCESS){groudId=G_3;childId=C_GO_ROLE;} 
				}
				break; 
			case G_5:
				if(excuteId!=C_ATTACK){
					if(childId>=C_SUCCESS_TOW){
						groudId=G_6;childId=C_GO_LOCK;
						tryOut = 1;
					} 
				}break;
			case G_7:
				if(excuteId!=C_SKILL){if(childId>=C_CHARGED_SUCCESS){groudId=G_8;childId=C_GO_SKILL;}  }
			break;
			case G_9:
				// From G_9, a request for group 10 ends the tutorial and saves; the default case
				// below then returns false.
				if(excuteId!=C_SUCCESS){groudId=G_10;childId=C_END;writeTeach(); }
			break;
		}
		
		// A request for the next group that was not promoted above is ignored.
		if(groudId!=excuteId){return false;}
		switch(excuteId){
			 
			case G_1:
				// Rewinds to the calling screen's step when the saved step is further on, so an
				// interrupted first group restarts at the matching entry screen; other indexId
				// values leave childId unchanged.
				if(childId>indexId){if(indexId==C_GO_RANK){childId=C_GO_RANK;}else if(indexId==C_SELECT_RANK){childId=C_SELECT_RANK;}}
				// C_ROLE_MOVE hides the skill and rage buttons that the later G_1 steps reveal.
				if (indexId == C_ROLE_MOVE) {
					GameUI gameUI = GameUI.getGameUI();
				    if (gameUI != null) {
				    	gameUI.setSkillShow(false);
				    	gameUI.setKillSow(false);
				     }
				} 
				break; 
			case G_2:
				break;
			case G_4:
				if(childId>indexId){
					if(indexId==C_GO_RANK_TOW){childId=C_GO_RANK_TOW;}
					else if(indexId==C_SELECT_RANK_TOW){childId=C_SELECT_RANK_TOW;}
					
				}
				break;
			case G_5:
				break;
			case G_6:
				// Resuming G_6, and likewise G_3 and G_8 below, always restarts at that group's
				// first step.
				if(childId>C_GO_LOCK){
					childId=C_GO_LOCK;
				}
				break; 
			case G_7:
				break;
			case G_8:
				if(childId>C_GO_SKILL){
					childId=C_GO_SKILL;
				}
				break;
			case G_9:
				break;
			
			case G_3:
				if(childId>C_GO_ROLE){childId=C_GO_ROLE;}
				break;
			default:return false; 
				
		}
		// Stays closed until the player advances through next().
		canNext=false;
		executeTeaching();
		return true;
	}
}
