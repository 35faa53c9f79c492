/*
 * Holds kernel and uptime values as r holders. The constructor fills machine, release and version
 * once from y21.f with a uname argument string each, then runs tick once so uptime has a value
 * from the start. tick turns milliseconds since boot into text.
 */
package app.info.kernel;

import android.os.SystemClock;

import f.n.r;

import g.c.b.b.f.a.y21;

import java.util.concurrent.TimeUnit;

import app.tick.TickListener;
import app.tick.TickViewModel;

public class UptimeViewModel extends TickViewModel implements TickListener
{
    public r<String> machine;
    public r<String> release;
    public r<String> version;

    public r<Boolean> rootAccess;

    public r<String> uptime;

    public UptimeViewModel()
    {
        machine = new r<>();
        release = new r<>();
        version = new r<>();

        rootAccess =new r<>();

        uptime = new r<>();

        machine.a(y21.f("uname -m"));
        release.a(y21.f("uname -r"));
        version.a(y21.f("uname -v"));

        tick();
    }

    @Override
    public void tick()
    {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // elapsedRealtime counts milliseconds since boot, so a negative value is rejected before
        // it is split.
        if(elapsedRealtime < 0L)
            throw new IllegalArgumentException("Duration must be greater than zero.");

        // split the time since boot into days, hours, minutes and seconds
        long days = TimeUnit.MILLISECONDS.toDays(elapsedRealtime);
        long remaining = elapsedRealtime - TimeUnit.DAYS.toMillis(days);
        long hours = TimeUnit.MILLISECONDS.toHours(remaining);
        remaining -= TimeUnit.HOURS.toMillis(hours);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(remaining);
        remaining -= TimeUnit.MINUTES.toMillis(minutes);
        long seconds = TimeUnit.MILLISECONDS.toSeconds(remaining);

        // Days appear only when nonzero: 176461000 ms gives "2 days, 01:01:01", while 3723000 ms
        // gives "01:02:03".
        StringBuffer buffer = new StringBuffer();
        if(days > 0L)
        {
            buffer.append(days);
            buffer.append(" days, ");
        }
        uptime.a(buffer.append(String.format("%02d:%02d:%02d", hours, minutes, seconds)).toString());
    }
}
