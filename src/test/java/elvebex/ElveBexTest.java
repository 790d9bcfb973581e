package elvebex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;
import javafx.scene.control.TextArea;
import javafx.stage.Stage;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ElveBexTest {

    @BeforeAll
    static void startPlatform() {
        Platform.startup(() -> {});
    }

    static <T> T fx(Callable<T> job) throws Exception {                                   // Runs job on the FX thread
        FutureTask<T> task = new FutureTask<>(job);
        Platform.runLater(task);
        return task.get(10, TimeUnit.SECONDS);
    }

    @Test
    void startShowsTemplate() throws Exception {
        Stage stage = fx(() -> {
            Stage s = new Stage();
            new ElveBex().start(s);
            return s;
        });
        assertEquals("ElveBex", stage.getTitle());
        assertTrue(stage.isShowing());
        TextArea ta = (TextArea) stage.getScene().lookup("#ta");
        assertEquals("#####\n####Platoon\n###Company\n##Bat\n#Reg\n\n\n", ta.getText());
    }

}
