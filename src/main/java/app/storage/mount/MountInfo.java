/*
 * Reads /proc/mounts line by line and turns each line with at least six space-separated fields
 * into a MountInfo. Each entry holds the device, mount point, filesystem type, options and the two
 * numeric fields. The list keeps file order, and toString renders one entry as a single labelled
 * line.
 */
package app.storage.mount;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

public class MountInfo {
    public String device;
    public String mountPoint;
    public String fsType;
    public String options;
    public int fsFreq;
    public int fsPassno;

    public static List<MountInfo> loadMounts() throws IOException {
        final String path = "/proc/mounts";
        InputStreamReader inputStreamReader = new InputStreamReader(new FileInputStream(path),
                Charset.defaultCharset());
        BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
        List<MountInfo> items = new ArrayList<>();
        try {
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                // Splitting on a single space expects exactly one space between fields; lines with
                // fewer than six parts are skipped, and parts beyond the sixth are ignored.
                final String[] parts = line.split(" ");
                if (parts.length < 6) {
                    continue;
                }
                MountInfo item = new MountInfo();
                item.device = parts[0];
                item.mountPoint = parts[1];
                item.fsType = parts[2];
                item.options = parts[3];
                // A non-numeric fifth or sixth field throws NumberFormatException, which leaves
                // loadMounts after the finally block has closed the reader.
                item.fsFreq = Integer.parseInt(parts[4]);
                item.fsPassno = Integer.parseInt(parts[5]);
                items.add(item);
            }
        } finally {
            try {
                // Closing the BufferedReader also closes the wrapped InputStreamReader and file
                // stream.
                bufferedReader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return items;
    }

    @Override
    public String toString() {
        return "device='" + device + '\'' +
                ", mountpoint='" + mountPoint + '\'' +
                ", fs='" + fsType + '\'' +
                ", options='" + options + '\'' +
                ", fs_freq=" + fsFreq +
                ", fs_passno=" + fsPassno;
    }


}
