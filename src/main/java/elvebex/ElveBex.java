/*
 * Starts the JavaFX application and shows one window, titled ElveBex, built from the ElveBex.fxml
 * layout beside this class.
 */
package elvebex;

import javafx.application.Application;
import javafx.fxml.FXMLLoader;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.stage.Stage;

public class ElveBex extends Application {

    @Override
    public void start(Stage stage) throws Exception {
        Parent root = FXMLLoader.load(getClass().getResource("ElveBex.fxml"));    // Main window with ElveBexController
        stage.setTitle("ElveBex");
        stage.setScene(new Scene(root));
        stage.show();
    }

    public static void main(String[] args) {
        // launch creates an instance of this class and calls start on the JavaFX thread.
        launch(args);
    }

}
