package unnamed;

import java.io.IOException;
import java.io.InputStreamReader;

public final class HaditsReader {

    private static HaditsReader instance = null;

    private HaditsReader() {
    }

    public static HaditsReader getInstance() {
        if (instance == null) {
            instance = new HaditsReader();
        }
        return instance;
    }

    /**
     * english true reads the English files, false the Indonesian ones. idx is 0-based, so idx 0
     * reads file 1.
     */
    public final String getHadith(int idx, boolean english) {
        if (english) {
            return readResource("/hadits/eng/eng", idx);
        } else {
            return readResource("/hadits/ind/ind", idx);
        }
    }

    /**
     * Returns null at end of stream and "" on an I/O error. Carriage returns are dropped so CRLF
     * lines read the same as LF lines.
     */
    private static String readLine(InputStreamReader r) {
        try {
            int c = r.read();

            if (c == -1) {
                return null;
            }

            StringBuffer sb = new StringBuffer("");
            while (c != -1 && c != '\n') {
                if (c != '\r') {
                    sb.append((char) c);
                }
                c = r.read();
            }
            return sb.toString();
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }

        return "";
    }

    /**
     * Only the first line of the resource is returned, and the stream is closed once it is read.
     */
    private String readResource(String resName, int idx) {
        String name = resName + String.valueOf(idx + 1) + ".txt";
        InputStreamReader r = new InputStreamReader(getClass().getResourceAsStream(name));

        String line = readLine(r);
        try {
            r.close();
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
        return line;
    }
}
