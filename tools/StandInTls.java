import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/**
 * Writes what a test JVM needs to reach the stand-in server (stubs/server) under the app's own
 * URLs, fresh on every build, so no private key is ever committed:
 *   server.p12  the server's key and a self-signed certificate for every host the app names;
 *   trust.p12   a trust store holding only that certificate (-Djavax.net.ssl.trustStore);
 *   hosts       those hosts and this machine's name on 127.0.0.1 (-Djdk.net.hosts.file):
 *               nothing else resolves.
 * Usage: java tools/StandInTls.java out=DIR hosts=a.example,b.example password=PW
 */
public class StandInTls {
    public static void main(String[] args) throws Exception {
        String out = null, hosts = null, password = null;
        for (String a : args) {
            if (a.startsWith("out=")) out = a.substring(4);
            else if (a.startsWith("hosts=")) hosts = a.substring(6);
            else if (a.startsWith("password=")) password = a.substring(9);
        }
        if (out == null || hosts == null || password == null) {
            throw new IllegalArgumentException("usage: out=DIR hosts=h1,h2 password=PW");
        }
        Path dir = Path.of(out);
        Files.createDirectories(dir);
        Path server = dir.resolve("server.p12"), trust = dir.resolve("trust.p12"), cer = dir.resolve("server.cer");
        Files.deleteIfExists(server);
        Files.deleteIfExists(trust);
        Files.deleteIfExists(cer);

        String[] names = hosts.split(",");
        StringBuilder san = new StringBuilder("SAN=");
        StringBuilder hostsFile = new StringBuilder("127.0.0.1 localhost\n::1 localhost\n");
        for (int i = 0; i < names.length; i++) {
            san.append(i == 0 ? "" : ",").append("dns:").append(names[i]);
            hostsFile.append("127.0.0.1 ").append(names[i]).append('\n');
        }
        // InetAddress.getLocalHost() looks the machine's own name up in the same file
        try {
            hostsFile.append("127.0.0.1 ").append(InetAddress.getLocalHost().getHostName()).append('\n');
        } catch (UnknownHostException e) {
            System.out.println("[StandInTls] this machine's name does not resolve: " + e.getMessage());
        }
        keytool("-genkeypair", "-alias", "stand-in", "-keyalg", "RSA", "-keysize", "2048", "-validity", "30",
                "-dname", "CN=" + names[0], "-ext", san.toString(),
                "-storetype", "PKCS12", "-keystore", server.toString(), "-storepass", password);
        keytool("-exportcert", "-alias", "stand-in", "-keystore", server.toString(), "-storepass", password,
                "-file", cer.toString());
        keytool("-importcert", "-noprompt", "-alias", "stand-in", "-file", cer.toString(),
                "-storetype", "PKCS12", "-keystore", trust.toString(), "-storepass", password);
        Files.writeString(dir.resolve("hosts"), hostsFile);
        System.out.println("[StandInTls] " + server + ", " + trust + " and hosts written for " + hosts);
    }

    private static void keytool(String... args) throws IOException, InterruptedException {
        List<String> cmd = new ArrayList<>();
        cmd.add(Path.of(System.getProperty("java.home"), "bin", "keytool").toString());
        cmd.addAll(List.of(args));
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String output = new String(p.getInputStream().readAllBytes());
        if (p.waitFor() != 0) throw new IllegalStateException("keytool " + args[0] + " failed: " + output);
    }
}
