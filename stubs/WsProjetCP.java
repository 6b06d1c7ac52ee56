// Stand-in for the WsProjetCP web service, which can't be had here. It answers
// GET /WsProjetCP/taches/sprint/{id} on localhost:8080 with the tasks of stubs/taches.csv whose
// sprint is {id}, as a JSON array. Start it from the project's root: java stubs/WsProjetCP.java
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Set;
import java.util.StringJoiner;

public class WsProjetCP {
	private static final String CHEMIN = "/WsProjetCP/taches/sprint/";
	private static final Set<String> TEXTES = Set.of("tag", "description", "status");

	public static void main(String[] args) throws Exception {
		HttpServer serveur = HttpServer.create(new InetSocketAddress("localhost", 8080), 0);
		serveur.createContext(CHEMIN, echange -> {
			String idSprint = echange.getRequestURI().getPath().substring(CHEMIN.length());
			List<String> lignes = Files.readAllLines(Paths.get("stubs", "taches.csv"));
			String[] cles = lignes.get(0).split(",");
			StringJoiner taches = new StringJoiner(",", "[", "]");
			for (String ligne : lignes.subList(1, lignes.size())) {
				String[] valeurs = ligne.split(",");
				if (!valeurs[0].equals(idSprint)) {
					continue;
				}
				StringJoiner tache = new StringJoiner(",", "{", "}");
				for (int i = 1; i < cles.length; i++) {
					String valeur = TEXTES.contains(cles[i]) ? "\"" + valeurs[i].replace("\\", "\\\\").replace("\"", "\\\"") + "\"" : valeurs[i];
					tache.add("\"" + cles[i] + "\":" + valeur);
				}
				taches.add(tache.toString());
			}
			byte[] corps = taches.toString().getBytes(StandardCharsets.UTF_8);
			echange.getResponseHeaders().set("Content-Type", "application/json");
			echange.sendResponseHeaders(200, corps.length);
			echange.getResponseBody().write(corps);
			echange.close();
		});
		serveur.start();
		System.out.println("WsProjetCP stand-in on http://localhost:8080" + CHEMIN + "{id}");
	}
}
