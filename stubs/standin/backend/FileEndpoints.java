package standin.backend;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * fileupload of the stand-in backend: stores each multipart part under the uploads folder and
 * answers the stored paths (relative to /uploads/) in part order.
 */
class FileEndpoints {

    static void register(final BackendServer server) {
        final Store store = server.store;
        server.add("fileupload", true, call -> {
            List<String> paths = new ArrayList<String>();
            for (byte[] part : parts(call)) {
                boolean png = part.length > 4 && part[0] == (byte) 0x89 && part[1] == 'P' && part[2] == 'N' && part[3] == 'G';
                String name = "img" + store.newId() + (png ? ".png" : ".jpg");
                try {
                    Files.write(new File(store.uploads, name).toPath(), part);
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
                paths.add(name);
            }
            if (paths.isEmpty()) {
                throw new BackendServer.Refusal(2, "没有上传文件");
            }
            return paths;
        });
    }

    /** The bodies of the parts of a multipart/form-data request. */
    private static List<byte[]> parts(BackendServer.Call call) throws BackendServer.Refusal {
        int at = call.contentType == null ? -1 : call.contentType.indexOf("boundary=");
        if (at < 0) {
            throw new BackendServer.Refusal(2, "不是文件上传请求");
        }
        byte[] delimiter = ("--" + call.contentType.substring(at + "boundary=".length())).getBytes(Store.UTF8);
        List<byte[]> parts = new ArrayList<byte[]>();
        int start = indexOf(call.body, delimiter, 0);
        while (start >= 0) {
            int headersEnd = indexOf(call.body, "\r\n\r\n".getBytes(Store.UTF8), start);
            int next = indexOf(call.body, delimiter, start + delimiter.length);
            if (headersEnd < 0 || next < 0) {
                break;
            }
            // The part's data ends with the CRLF before the next delimiter.
            byte[] data = new byte[next - 2 - (headersEnd + 4)];
            System.arraycopy(call.body, headersEnd + 4, data, 0, data.length);
            parts.add(data);
            start = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
