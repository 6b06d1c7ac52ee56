import beans.Tache;

import java.util.List;

import service.TacheService;

// Prints the tasks of the sprint given as argument, one a line.
public class ListerTaches {
	public static void main(String[] args) {
		List<Tache> taches = TacheService.listerTache(Integer.parseInt(args[0]));
		if (taches == null) {
			System.out.println("Aucune liste de taches n'est revenue.");
			return;
		}
		for (Tache t : taches) {
			System.out.println(t.getIdTache() + " | " + t.getTag() + " | " + t.getDescription() + " | cout " + t.getCout() + " | "
					+ t.getStatus() + " | US " + t.getIdUS() + " | duree " + t.getDuree() + " | debut " + t.getDebut());
		}
	}
}
