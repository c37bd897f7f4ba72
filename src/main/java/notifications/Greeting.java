package notifications;

import twice.kpop.coloring.paint.by.number.R;

/**
 * What a notification greets with: its name, the text colour (hex digits without "#") and the
 * picture.
 */
public class Greeting
{
    public String name;
    /**
     * No "#" here, so one must be prepended before Color.parseColor, which requires it.
     */
    public String textColor = "333333";
    public int imageRes = R.drawable.notify_picture;

    public Greeting(String name)
    {
        this.name = name;
    }
}
