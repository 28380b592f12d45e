package nide.lei.ming;

/**
 * 计时器接口
 */
public interface Timer {

    /**
     * 重置计时器
     */
    public void reset();

    /**
     * 设置总毫秒数
     * @param m 总毫秒数
     */
    public void setMillis( long m );

    /**
     * 获取总毫秒数
     * @return 总毫秒数
     */
    public long getMillis();

    /**
     * 开始计时
     */
    public void start();

    /**
     * 计时暂停
     */
    public void pause();

    /**
     * 计时是否暂停
     * @return 计时是否暂停
     */
    public boolean paused();

    /**
     * 最外层程序开始时调用
     */
    public void notifyStarted();

    /**
     * 最外层程序暂停时调用
     */
    public void notifyPaused();
}
