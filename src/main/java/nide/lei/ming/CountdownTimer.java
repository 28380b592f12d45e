/*
 * Counts down a total duration by keeping a shifted start time rather than decrementing a counter.
 * Two separate freezes stop the countdown: the timer's own pause and the application's pause.
 * pauseTime records when freezing began. Resuming moves startTime forward by the frozen span.
 */
package nide.lei.ming;

/**
 * 倒计时器的一个简易实现
 */
public class CountdownTimer implements Timer {
    private boolean paused;
    private long millisecond;//设定的总毫秒数
    private long pauseTime;//暂停或设置剩余毫秒数时的系统时间
    private long startTime;//起始的系统时间
    private boolean appPaused;//应用程序是否暂停或停止了

    public CountdownTimer( long m ) {
        setMillis(m);
        reset();
    }

    /**
     * 重置计时器
     */
    @Override
    public void reset() {
        paused = true;
        pauseTime = System.currentTimeMillis();
        startTime = pauseTime;
    }

    /**
     * 强制让计时器超时
     */
    public void timeout() {
        // Puts the start at the epoch, so startTime + millisecond lies far in the past and
        // getSurplusMillis clamps to 0.
        startTime = 0;
    }

    /**
     * 设置总毫秒数
     * @param m 总毫秒数
     */
    @Override
    public void setMillis( long m ) {
        millisecond = m;
    }

    /**
     * 获取总毫秒数
     * @return 总毫秒数
     */
    @Override
    public long getMillis() {
        return millisecond;
    }

    /**
     * 设置剩余毫秒数
     * @param m 剩余毫秒数
     */
    public void setSurplusMillis( long m ) {
        pauseTime = System.currentTimeMillis();
        // Chosen so the remaining time is exactly m from now; with a total of 1000 and m = 300,
        // startTime = now - 700.
        startTime = pauseTime + m - millisecond;
    }

    /**
     * 获取剩余毫秒数
     * @return 剩余毫秒数
     */
    public long getSurplusMillis() {
        long l = System.currentTimeMillis();
        // While either freeze is set, the time since pauseTime is added back, so the value holds
        // still; e.g. total 1000 with the start shifted to 500, read at 800, gives 700.
        l = startTime + millisecond - l + (paused || appPaused ? (l - pauseTime) : 0);
        return l <= 0 ? 0 : l;
    }

    /**
     * 开始计时
     */
    @Override
    public void start() {
        if( paused ) {
            paused = false;
            // Shift only when the application freeze is clear; otherwise time stays frozen and
            // notifyStarted applies the shift later.
            if( !appPaused ) {
                startTime += System.currentTimeMillis() - pauseTime;
            }
        }
    }

    /**
     * 计时暂停
     */
    @Override
    public void pause() {
        if( !paused ) {
            paused = true;
            // If the application already froze time, its earlier pauseTime is kept, so the later
            // resume removes the whole frozen span.
            if( !appPaused ) {
                pauseTime = System.currentTimeMillis();
            }
        }
    }

    /**
     * 计时是否暂停
     * @return 计时是否暂停
     */
    @Override
    public boolean paused() {
        return paused;
    }

    /**
     * 最外层程序开始时调用
     */
    @Override
    public void notifyStarted() {
        if( appPaused ) {
            appPaused = false;
            if( !paused ) {
                startTime += System.currentTimeMillis() - pauseTime;
            }
        }
    }

    /**
     * 最外层程序暂停时调用
     */
    @Override
    public void notifyPaused() {
        if( !appPaused ) {
            appPaused = true;
            if( !paused ) {
                pauseTime = System.currentTimeMillis();
            }
        }
    }
}
