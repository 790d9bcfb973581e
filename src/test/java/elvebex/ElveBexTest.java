/*
 * Loads the real window layout before each test and drives its buttons and image click directly.
 * Reflection swaps the controller's private file chooser for a Mockito mock, so each test picks
 * the file a dialog returns and the selected filter, then checks the text area, image and label.
 */
package elvebex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.mockito.Mockito.doReturn;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.concurrent.FutureTask;
import javax.imageio.ImageIO;

import javafx.application.Platform;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TextArea;
import javafx.scene.image.ImageView;
import javafx.stage.FileChooser;
import javafx.stage.Stage;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ElveBexTest {

    /**
     * Text the text area holds right after loading; tests that open nothing compare against it.
     */
    static final String TEMPLATE = "#####\n####Platoon\n###Company\n##Bat\n#Reg\n\n\n";
    @TempDir File dir;
    FXMLLoader loader = new FXMLLoader(ElveBex.class.getResource("ElveBex.fxml"));
    FileChooser fc = mock(FileChooser.class);    // Stands in for the GTK dialog
    TextArea ta;
    Label label;

    @BeforeAll
    static void startPlatform() {
        // Platform.startup may run only once per JVM, so it sits in a static @BeforeAll rather
        // than running per test.
        Platform.startup(() -> {});
    }

    @BeforeEach
    void load() throws Exception {    // The view as ElveBex loads it
        // JUnit creates a fresh instance per test, so each test loads its own controller.
        loader.load();
        field("fc").set(loader.getController(), fc);
        // Makes the mind map filter the selected one by default, so the controller treats chosen
        // files as text; the picture test overrides this.
        doReturn(field("filterMind").get(loader.getController())).when(fc).getSelectedExtensionFilter();
        ta = (TextArea) loader.getNamespace().get("ta");
        label = (Label) loader.getNamespace().get("label");
    }

    Field field(String name) throws Exception {    // Private field of the controller
        Field field = ElveBexController.class.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    @Test
    void startShowsTemplate() throws Exception {
        // Stages must be built on the JavaFX thread; get waits for start to finish there and
        // rethrows its failures.
        FutureTask<Stage> start = new FutureTask<>(() -> {
            Stage stage = new Stage();
            new ElveBex().start(stage);
            return stage;
        });
        Platform.runLater(start);
        Stage stage = start.get();
        assertEquals("ElveBex", stage.getTitle());
        assertEquals(TEMPLATE, ((TextArea) stage.getScene().lookup("#ta")).getText());
    }

    @Test
    void openReadsMindMap() throws Exception {
        File mmd = new File(dir, "army.mmd");
        Files.writeString(mmd.toPath(), "#Reg\n##Bat");
        when(fc.showOpenDialog(null)).thenReturn(mmd);
        ((Button) loader.getNamespace().get("button")).fire();
        // The file has no trailing newline but the text area ends with one, so reading ends the
        // text with a newline.
        assertEquals("#Reg\n##Bat\n", ta.getText());
        assertEquals("army.mmd", label.getText());
    }

    @Test
    void clickOnEmptyPictureOpensPng() throws Exception {
        File png = new File(dir, "army.png");
        ImageIO.write(new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB), "png", png);
        when(fc.showOpenDialog(null)).thenReturn(png);
        doReturn(field("filterPic").get(loader.getController())).when(fc).getSelectedExtensionFilter();
        ImageView imageView = (ImageView) loader.getNamespace().get("imageView");
        // Calls the click handler with no event object, so the handler must not read the event.
        imageView.getOnMouseClicked().handle(null);
        assertEquals(3, imageView.getImage().getWidth());
        assertEquals(2, imageView.getImage().getHeight());
        assertEquals("army.png", label.getText());
    }

    @Test
    void cancelledOpenChangesNothing() throws Exception {
        ((Button) loader.getNamespace().get("button")).fire();
        assertEquals(TEMPLATE, ta.getText());
        assertEquals("", label.getText());
    }

    @Test
    void saveWritesTextArea() throws Exception {
        File mmd = new File(dir, "saved.mmd");
        when(fc.showSaveDialog(null)).thenReturn(mmd);
        ta.setText("#Reg\n##Bat");
        ((Button) loader.getNamespace().get("savebutton")).fire();
        // Saving writes the text exactly, without the newline that opening adds.
        assertEquals("#Reg\n##Bat", Files.readString(mmd.toPath()));
        assertEquals("saved.mmd", label.getText());
    }

}
