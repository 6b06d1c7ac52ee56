/*
 * Tests TacheService against a local HTTP server that is started before each test and stopped
 * after it. The handler records the request path in chemin and answers 200 with whatever reponse
 * holds, so each test sets reponse before calling the service. texte flattens the returned tasks
 * into one string that is compared with ATTENDU.
 */
package service;

import static org.junit.Assert.*;

import beans.Tache;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

public class TacheServiceTest {
	/**
	 * Every number in both tasks is distinct, so a field read into the wrong setter changes the
	 * text produced by texte.
	 */
	private static final String DEUX_TACHES = "[{\"idTache\":1,\"tag\":\"T1\",\"description\":\"Maquette\",\"cout\":2,\"status\":\"TODO\",\"idUS\":3,\"duree\":4,\"debut\":5},"
			+ "{\"idTache\":6,\"tag\":\"T2\",\"description\":\"Tests\",\"cout\":7,\"status\":\"DONE\",\"idUS\":8,\"duree\":9,\"debut\":10}]";
	private HttpServer serveur;
	private String reponse;
	private String chemin;

	@Before
	public void demarrer() throws Exception {
		serveur = HttpServer.create(new InetSocketAddress("localhost", 8080), 0);
		serveur.createContext("/", echange -> {
			chemin = echange.getRequestURI().getPath();
			// The header length is the UTF-8 byte count, not the character count.
			byte[] corps = reponse.getBytes(StandardCharsets.UTF_8);
			echange.sendResponseHeaders(200, corps.length);
			echange.getResponseBody().write(corps);
			echange.close();
		});
		serveur.start();
	}

	@After
	public void arreter() {
		serveur.stop(0);
	}

	private static String texte(List<Tache> taches) {
		StringBuilder sb = new StringBuilder();
		for (Tache t : taches) {
			sb.append(t.getIdTache()).append(' ').append(t.getTag()).append(' ').append(t.getDescription()).append(' ')
					.append(t.getCout()).append(' ').append(t.getStatus()).append(' ').append(t.getIdUS()).append(' ')
					.append(t.getDuree()).append(' ').append(t.getDebut()).append(';');
		}
		return sb.toString();
	}

	private static final String ATTENDU = "1 T1 Maquette 2 TODO 3 4 5;6 T2 Tests 7 DONE 8 9 10;";

	@Test
	public void listerTache() {
		reponse = DEUX_TACHES;
		assertEquals(ATTENDU, texte(TacheService.listerTache(3)));
		assertEquals("/WsProjetCP/taches/sprint/3", chemin);
	}

	@Test
	public void listerDependanceTaches() {
		reponse = DEUX_TACHES;
		assertEquals(ATTENDU, texte(TacheService.listerDependanceTaches(5)));
		// The test expects this call to request the same sprint path as listerTache, with its
		// argument as the id.
		assertEquals("/WsProjetCP/taches/sprint/5", chemin);
	}

	@Test
	public void erreurs() {
		reponse = "[]";
		// An empty JSON array must give an empty list, not null.
		assertTrue(TacheService.listerTache(1).isEmpty());
		// Removing duree from only the second task must turn the whole result into null, not a
		// one-task list.
		reponse = DEUX_TACHES.replace("\"duree\":9,", "");
		assertNull(TacheService.listerTache(1));
		reponse = "pas du JSON";
		assertNull(TacheService.listerTache(1));
		// With the server stopped the connection fails, and the service must return null rather
		// than throw.
		serveur.stop(0);
		assertNull(TacheService.listerTache(1));
	}
}
