/*
 * Static drawing helpers for the game: copying one rectangle of a bitmap onto a canvas, drawing
 * text placed by anchor bit flags, and testing whether two one-dimensional spans overlap. drawImg
 * draws with the shared anti-aliased paint. drawString uses whatever Paint it is passed and leaves
 * that Paint's colour and size changed.
 */
package nide.lei.ming;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Region;

/**
 * 游戏引擎中的绘图常用方法的公共类
 */
public class GameGraphics {
    /**
     * Every drawImg call uses this paint. It is public and not final, so any change made to it or
     * any replacement affects all images drawn later.
     */
    public static Paint paint ;
    static{
    	paint=new Paint();
    	paint.setAntiAlias(true); // 开启抗锯齿
    	
    }
   

    /**
     * Anchor bit flags, combined with |, e.g. RIGHT | TOP. drawString tests only RIGHT, HCENTER,
     * TOP and VCENTER, so any other bit leaves the default placement.
     */
    public static final int BASELINE = 64;
    public static final int BOTTOM = 32;
    public static final int TOP = 16;
    public static final int RIGHT = 8;
    public static final int LEFT = 4;
    public static final int VCENTER = 2;
    public static final int HCENTER = 1;

    /**
     * 绘制图片
     * @param canvas 画布
     * @param img 要绘制的图片
     * @param tx 目标坐标x
     * @param ty 目标坐标y
     * @param sx 在img上的坐标x
     * @param sy 在img上的坐标y
     * @param sw 绘制区域的宽度
     * @param sh 绘制区域的高度
     */
    public static void drawImg( Canvas canvas, Bitmap img, int tx, int ty, int sx, int sy, int sw, int sh ) {
    	// Restoring drops the clip, so later drawing is not confined to this rectangle.
    	canvas.save();
    	//裁剪表面 
    	canvas.clipRect(tx, ty, tx+sw, ty+sh, Region.Op.REPLACE);
    	// Places pixel (sx, sy) of img at (tx, ty); the clip shows only sw by sh of it.
    	canvas.drawBitmap(img, tx-sx, ty-sy, paint);
    	canvas.restore();
    }

    /**
     * 绘制字符
     * @param canvas 画布
     * @param paint 画笔
     * @param textSize 字号
     * @param color 颜色
     * @param str 显示的字符
     * @param x 坐标x
     * @param y 坐标y
     * @param anchor 字符对齐方式
     */
    public static void drawString(Canvas canvas,Paint paint , int textSize,int color,String str, int x, int y,int anchor) {
    	paint.setColor(color);
    	paint.setTextSize(textSize); 
    	// Text width and full font height (bottom minus top), both truncated to int. For example,
    	// width 60 with top -15 and bottom 5 gives dx 60 and dy 20.
    	int dx = (int)paint.measureText(str);
    	int dy = (int)(paint.getFontMetrics().bottom-paint.getFontMetrics().top);
    	
    	// RIGHT shifts x left by the full text width and HCENTER by half. RIGHT takes precedence,
    	// and with neither, x is the left edge.
    	if(( anchor & RIGHT )==0 ){
    		dx = (anchor & HCENTER)!=0 ? dx>>1 : 0;  
    	}
    	x -= dx;
    	
    	// TOP moves y down by the full font height and VCENTER by half. With neither, y is used as
    	// the baseline.
    	if(( anchor & TOP )==0 ){
    		dy = (anchor & VCENTER)!=0 ? dy>>1 : 0;
    	}
    	y+=dy;
    	// Worked example with dx 60 and dy 20 at (100, 50): RIGHT|HCENTER|TOP|VCENTER draws at
    	// (40, 70), while HCENTER|VCENTER alone draws at (70, 60).
    	canvas.drawText(str, x, y, paint);
    }

    /**
     * 两段线段是否相交
     * @param x1 第一段起始坐标
     * @param x12 第一段结束坐标
     * @param x2 第二段起始坐标
     * @param x22 第二段结束坐标
     * @return 是否相交
     */
    public static boolean overlap( int x1, int x12, int x2, int x22 ) {
        // Touching ends count as overlapping: (0,5) and (5,9) overlap. Each segment needs start <=
        // end.
        return x1 <= x2 ? x2 <= x12 : x1 <= x22;
    }
}
