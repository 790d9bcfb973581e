package elvebex;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TextArea;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.stage.FileChooser;

/**
 * FXML controller that loads and saves outline text in ta and shows .png pictures in imageView,
 * with one FileChooser shared by both.
 */
public class ElveBexController implements Initializable {

   private FileChooser.ExtensionFilter filterMind;
   private FileChooser.ExtensionFilter filterPic;
   private String LF = "\n";
   private FileChooser fc;
   @FXML private ImageView imageView;
   /**
    * The system property elvebex.maps overrides this starting folder for the chooser.
    */
   private String maps = System.getProperty("elvebex.maps", "C:/T5 Extra/ElveBex/src/elvebex/MindMaps");      // Default directory
   @FXML private Button button;
   @FXML private Label label;
   @FXML private Button savebutton;
   @FXML private TextArea ta;
    

    @Override
    public void initialize(URL url, ResourceBundle rb) {
        System.out.println("url = " + url);
        fc = new FileChooser();
        filterMind = new FileChooser.ExtensionFilter("MindMapDescriptor", "*.mmd");
        filterPic =  new FileChooser.ExtensionFilter("Portable Network Graphics", "*.png");
        fc.setInitialDirectory(new File(maps));
        fc.getExtensionFilters().add(filterMind);
        fc.getExtensionFilters().add(filterPic);
        fc.setSelectedExtensionFilter(filterMind);
        // Starter outline: lines with five down to one '#' marks, then two empty lines.
        String txt = "";
        txt += "#####" + LF;
        txt += "####Platoon" + LF;
        txt += "###Company" + LF;
        txt += "##Bat" + LF;
        txt += "#Reg" + LF;
        txt += "" + LF;
        txt += "" + LF;
        ta.setText(txt);
        
    }

    private File f = new File(maps);                                                        // File standard for loading/saving
    ActionEvent ae;                                                                                                                                     // ActionEvent for openPic
    
    private void open(String filterName) throws FileNotFoundException, IOException {
        // Overwrites f, so a cancelled dialog leaves f null.
        f = fc.showOpenDialog(null);                                                         // Choose fileload via dialogbox   
        if (f == null) {                                                                     // Dialog was cancelled
            return;
        }
        // The filter selected when the dialog closes, not the file's extension, decides whether
        // the file is read as text or shown as a picture.
        if(!f.equals(null) & (fc.getSelectedExtensionFilter().equals(filterMind))){  // If file chosen is MindmapDescriptor
            BufferedReader bufferedReader = new BufferedReader(new FileReader(f.toString()));
            String line = "";                                                           // One line from file
            String all = "";                                                            // All lines from file combined in one string
            while ((line = bufferedReader.readLine()) != null) {                        // Reads line til the last has been read
                // Every line ends in "\n", so "a\r\nb" without a final break becomes "a\nb\n".
                all += line + LF;                                                       // Adds new line, separating the lines
            }  
            System.out.println(" = " + f.toString());                                   // Path to file
            bufferedReader.close();                                                     // Closing file-reader
            ta.setText(all);                                                            // Sets text in textarea ta
        }
        if(!f.equals(null) & (fc.getSelectedExtensionFilter().equals(filterPic))){      // If picture is chosen from FileChooser fc
            System.out.println(" = " + f.toString());                                   // Path to picture      
            // Image takes a URL string, hence the "file:" prefix.
            Image image  = new Image("file:" + f.toString());                           // Setting png-file to mind-image image
            imageView.setImage(image);
        }    
        // Shows the part after the last '/'; a path with only '\' gives lastIndexOf -1, so
        // substring(0) shows the whole path.
        label.setText(f.toString().substring(f.toString().lastIndexOf("/")+1));
    } 

    
    @FXML
    private void openAction(ActionEvent event) throws FileNotFoundException, IOException {  // Open button has been hit
            open(fc.getSelectedExtensionFilter().toString());
    }

    @FXML
    private void openPic(MouseEvent event) throws IOException {
        // openAction never reads its event, so the ae field serves as the argument.
        openAction(ae);                                             // If mind-image ImageView is clicked, FileChooser opens
    }

    @FXML
    private void saveAction(ActionEvent event) throws IOException {                          // Save button has been hit
        // Save always offers the MindMapDescriptor filter, whatever was last used to open.
        fc.setSelectedExtensionFilter(filterMind);                                           // Saves a MindmapDescriptor
        f = fc.showSaveDialog(null);                                                         // Choose file to save via dialogbox
        if (f == null) {                                                                     // Dialog was cancelled
            return;
        }
        // Replaces any existing file, written in the platform default charset.
        FileWriter fileWriter = new FileWriter(f.toString());
        fileWriter.write(ta.getText());                                                      // Writes text in textarea ta
        fileWriter.close();                                                                  // Closing file-writer
        label.setText(f.toString().substring(f.toString().lastIndexOf("/")+1));
    }

    @FXML
    private void saveClick(MouseEvent event) {
    }

}
