/*
 * Provides two per-install identifiers, each cached in a static field after its first use. id()
 * creates a random UUID the first time, splits its bytes into four pieces stored in four files in
 * the app's internal files directory, and on a later first call in a process joins the four file
 * contents back into one string. idfa() hashes the Android ID together with the build serial,
 * stores the hash in one file, and reads it back afterwards. Both methods are synchronized and
 * wrap any I/O failure in a RuntimeException.
 */
package fcd.manCanConquerNature.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

public class Installation {
   private static final String IDFA = "IDFA";
   private static final String INSTALLATION = "INSTALLATION";
   private static final String INSTALLATION2 = "INSTALLATION2";
   private static final String INSTALLATION3 = "INSTALLATION3";
   private static final String INSTALLATION4 = "INSTALLATION4";

   /**
    * Cache for id(); once it is set, the files are not read again in this process.
    */
   private static String sID;
   private static String mIdfa;

   public synchronized static String id(Context context) {
      if (sID == null) {
         File installation = new File(context.getFilesDir(), INSTALLATION);
         File installation2 = new File(context.getFilesDir(), INSTALLATION2);
         File installation3 = new File(context.getFilesDir(), INSTALLATION3);
         File installation4 = new File(context.getFilesDir(), INSTALLATION4);
         try {
            // If any one of the four files is missing, all four are rewritten from a fresh UUID,
            // so the identifier changes.
            if (!installation.exists() || !installation2.exists() || !installation3.exists() || !installation4.exists()) {

               //将id分割，存储在不同的文件中，下次获取id时，重新合并
               byte[] bytes = UUID.randomUUID().toString().getBytes();
               // A UUID string is 36 ASCII characters, so 36 / 4 = 9 and the first three pieces
               // get 9 bytes each. The last piece takes the remainder, 36 - 27 = 9, so no byte is
               // lost even when the length is not divisible by four.
               byte[] bytes1 = new byte[bytes.length / 4];
               byte[] bytes2 = new byte[bytes.length / 4];
               byte[] bytes3 = new byte[bytes.length / 4];
               byte[] bytes4 = new byte[bytes.length - bytes.length / 4 * 3];
               System.arraycopy(bytes, 0, bytes1, 0, bytes.length / 4);
               System.arraycopy(bytes, bytes.length / 4, bytes2, 0, bytes.length / 4);
               System.arraycopy(bytes, bytes.length / 4 * 2, bytes3, 0, bytes.length / 4);
               System.arraycopy(bytes, bytes.length / 4 * 3, bytes4, 0, bytes.length - bytes.length / 4 * 3);

               writeInstallationFile(installation, bytes1);
               writeInstallationFile(installation2, bytes2);
               writeInstallationFile(installation3, bytes3);
               writeInstallationFile(installation4, bytes4);
            }
            String id1 = readInstallationFile(installation);
            String id2 = readInstallationFile(installation2);
            String id3 = readInstallationFile(installation3);
            String id4 = readInstallationFile(installation4);

            // Joining the pieces in file order restores the original UUID string.
            sID = id1+id2+id3+id4;
         } catch (Exception e) {
            throw new RuntimeException(e);
         }
      }
      return sID;
   }

   public synchronized static String idfa(Context context) {
      if (mIdfa == null) {
         File installation = new File(context.getFilesDir(), IDFA);
         try {
            if (!installation.exists()){
               String id1 = Build.SERIAL;
               String id2 = Settings.System.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
               // The Android ID comes first in the hash input, then the serial; changing this
               // order changes every newly created value.
               String md5 = MD5Utils.md5(id2 + id1);
               writeInstallationFile(installation, md5.getBytes());
               // The new value is cached and returned directly, skipping the read-back below.
               mIdfa = md5;
               return md5;
            }

            mIdfa = readInstallationFile(installation);
         } catch (Exception e) {
            throw new RuntimeException(e);
         }
      }
      return mIdfa;
   }

   private static void writeInstallationFile(File installation, byte[] id) throws IOException {
      try (FileOutputStream out = new FileOutputStream(installation)) {
         out.write(id);
      }
   }

   /**
    * Reads the whole file into an array sized from the file length, then decodes it with the
    * platform default charset, matching the getBytes() calls used when writing.
    */
   private static String readInstallationFile(File installation) throws IOException {
      RandomAccessFile f = new RandomAccessFile(installation, "r");
      byte[] bytes = new byte[(int) f.length()];
      f.readFully(bytes);
      f.close();
      return new String(bytes);
   }

   private static void writeInstallationFile(File installation) throws IOException {
      try (FileOutputStream out = new FileOutputStream(installation)) {
         String id = UUID.randomUUID().toString();
         out.write(id.getBytes());
      }
   }
}
