/*
 * The constructor creates a 1000 ms countdown timer, then changes its total to 100 ms.
 */
package nide.lei.ming;

public class caonimeier {
    private int markValue = 0;
    private boolean dataReceive = false;
    public static String game = "are you true?";
    public static boolean connection = false;
    public caonimeier() {
        CountdownTimer timer = new CountdownTimer(1000);
        timer.setMillis(100);
    }

}
