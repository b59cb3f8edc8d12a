/*
 * Drives a real JavaCompilerGUI window by finding buttons through their visible text and checks
 * the editor, the path field and the output area after each action. A fresh window is built on the
 * event dispatch thread before each test and disposed after it. Each test also gets its own
 * temporary folder. click queues the button press on the event dispatch thread and keeps the test
 * thread free, so it can poll with showing for each dialog the press opens and answer it in order.
 * find walks the component tree breadth first, and editor, output and field use it.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * 通过真实窗口测试每个按钮：在事件分派线程上点击，在测试线程中回答弹出的对话框。
 */
public class JavaCompilerGUITest {
    private static final String GOOD = "public class Good {\n    public static void main(String[] args) {\n"
            + "        System.out.println(\"Hello from Good\");\n    }\n}\n";

    /**
     * Good.java, Bad.java and their class files land here and are deleted after each test, so no
     * test sees another's files.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private JavaCompilerGUI gui;

    @Before
    public void openWindow() throws Exception {
        // invokeAndWait makes sure gui is assigned and visible before the test body touches it.
        SwingUtilities.invokeAndWait(() -> {
            gui = new JavaCompilerGUI();
            gui.setVisible(true);
        });
    }

    @After
    public void closeWindow() throws Exception {
        // A disposed window no longer counts as showing, so showing in later tests skips it.
        SwingUtilities.invokeAndWait(gui::dispose);
    }

    @Test
    public void compileAndRunSampleProgram() throws Exception {
        // No file is loaded, so the sample program in the editor is expected to be saved as
        // Main.java in the working directory. Deleting both files first means the checks pass only
        // if this click wrote them.
        File source = new File("Main.java");
        File classFile = new File("Main.class");
        source.delete();
        classFile.delete();
        click("编译并运行");
        assertEquals(editor().getText(), read(source));
        assertTrue(classFile.exists());
        assertTrue(output().contains("Hello, Java Compiler!\n"));
        assertTrue(output().contains("✓ 程序执行完成 (退出码: 0)"));
    }

    @Test
    public void newFileAsksToSaveBeforeCompiling() throws Exception {
        click("新建");
        assertEquals("", editor().getText());
        assertEquals("", field().getText());
        assertTrue(output().contains("新建文件"));

        // Declining the save prompt for an unsaved new file must cancel the compile entirely.
        click("仅编译", JOptionPane.NO_OPTION);
        assertFalse(output().contains("开始编译"));

        editor().setText(GOOD.replace("Good", "Hello"));
        // The answers follow the order the dialogs appear: YES to the save prompt, then the
        // chooser. The name has no extension, and the test expects ".java" to be added.
        click("仅编译", JOptionPane.YES_OPTION, new File(tmp.getRoot(), "Hello"));
        File saved = new File(tmp.getRoot(), "Hello.java");
        assertEquals(saved.getAbsolutePath(), field().getText());
        assertEquals(editor().getText(), read(saved));
        assertTrue(new File(tmp.getRoot(), "Hello.class").exists());
    }

    @Test
    public void loadAndBrowseOpenFiles() throws Exception {
        File good = write("Good.java", GOOD);
        click("加载文件", good);
        assertEquals(GOOD, editor().getText());
        assertEquals(good.getAbsolutePath(), field().getText());
        assertTrue(output().contains("成功加载文件: Good.java\n"));

        // The chosen file does not exist, so loading through browse is expected to fail and report
        // it.
        click("浏览", new File(tmp.getRoot(), "Missing.java"));
        assertTrue(output().contains("加载文件失败: "));
    }

    @Test
    public void saveOverwritesCurrentFile() throws Exception {
        File good = write("Good.java", GOOD);
        click("加载文件", good);
        editor().setText(GOOD.replace("Hello", "你好"));
        click("保存");
        assertEquals(editor().getText(), read(good));
        assertTrue(output().contains("文件已保存: Good.java\n"));
    }

    @Test
    public void compileReportsSuccessErrorsAndUnsavedChanges() throws Exception {
        click("加载文件", write("Good.java", GOOD));
        click("仅编译");
        assertTrue(new File(tmp.getRoot(), "Good.class").exists());
        assertTrue(output().contains("✓ 编译成功!"));

        File bad = write("Bad.java", GOOD.replace("Good", "Bad").replace(");", ")"));
        click("加载文件", bad);
        click("仅编译");
        assertTrue(output().contains("Bad.java:3: "));
        assertTrue(output().contains("✗ 编译失败! (退出码: 1)"));

        // The editor text has no public class, and NO keeps it unsaved. The run is expected to
        // stop with the class-name error.
        editor().setText("interface Nothing {}");
        click("仅编译", JOptionPane.NO_OPTION);
        assertTrue(output().contains("错误: 无法找到public类名"));

        editor().setText(GOOD.replace("Good", "Bad"));
        // YES writes the corrected source over Bad.java before compiling, so Bad.class appears.
        click("仅编译", JOptionPane.YES_OPTION);
        assertEquals(editor().getText(), read(bad));
        assertTrue(new File(tmp.getRoot(), "Bad.class").exists());
    }

    @Test
    public void runPicksPublicClassAndReportsExitCode() throws Exception {
        // The program has two classes, so the run must choose the public B over the first-declared
        // A. It reads stdin and prints -1, meaning the child sees end of stream, then exits with
        // 3.
        click("加载文件", write("B.java", "class A {}\npublic class B {\n    public static void main(String[] args) throws Exception {\n"
                + "        System.out.println(\"B ran \" + System.in.read());\n        System.exit(3);\n    }\n}\n"));
        click("仅运行");
        assertTrue(output().contains("错误: 未找到class文件 \"B.class\"，请先编译"));

        click("仅编译");
        // Clearing leaves only the second run's output for the assertions that follow.
        click("清空输出");
        click("仅运行");
        assertTrue(output().contains("运行类: B\n"));
        assertTrue(output().contains("B ran -1\n"));
        assertTrue(output().contains("✗ 程序非正常退出 (退出码: 3)"));
    }

    @Test
    public void clearButtonsEmptyOutput() throws Exception {
        click("新建");
        click("清空输出");
        assertEquals("", output());
        click("新建");
        click("清空");
        assertEquals("", output());
    }

    @Test
    public void compileAndRunSkipsRunAfterFailedCompile() throws Exception {
        click("加载文件", write("Good.java", GOOD));
        click("编译并运行");
        editor().setText(GOOD.replace(");", ")"));
        click("编译并运行", JOptionPane.YES_OPTION);
        String out = output();
        assertTrue(out.endsWith("由于编译失败，跳过运行步骤\n"));
        // Equal first and last positions prove the greeting was printed once, by the first run
        // only.
        assertEquals(out.indexOf("\nHello from Good\n"), out.lastIndexOf("\nHello from Good\n"));
    }

    // ---- 辅助方法 ----

    /** 在事件分派线程上点击按钮，并依次回答它打开的对话框：Integer 为确认框的选项，File 为文件选择器的选择。 */
    private void click(String text, Object... answers) throws Exception {
        // Text must match exactly, because "清空" and "清空输出" are different buttons.
        AbstractButton button = find(gui, AbstractButton.class, b -> text.equals(b.getText()));
        FutureTask<Void> task = new FutureTask<>(button::doClick, null);
        // invokeLater rather than invokeAndWait, because doClick blocks inside modal dialogs and
        // the test thread must stay free to answer them.
        SwingUtilities.invokeLater(task);
        for (Object answer : answers) {
            if (answer instanceof File) {
                JFileChooser chooser = showing(JFileChooser.class);
                SwingUtilities.invokeAndWait(() -> {
                    chooser.setSelectedFile((File) answer);
                    chooser.approveSelection();
                });
            } else {
                JOptionPane pane = showing(JOptionPane.class);
                // Setting the value to an Integer option closes the confirm dialog as if that
                // button were pressed.
                SwingUtilities.invokeAndWait(() -> pane.setValue(answer));
            }
        }
        try {
            // Waits for the whole handler, including any compile or run, and rethrows its
            // exception wrapped in ExecutionException.
            task.get(60, TimeUnit.SECONDS);
        } catch (TimeoutException e) {
            // 结束卡住的子进程，让事件分派线程和后面的测试继续
            ProcessHandle.current().descendants().forEach(ProcessHandle::destroy);
            throw e;
        }
    }

    /** 等待某个显示中的对话框出现，并返回其中的组件。 */
    private <T extends Component> T showing(Class<T> type) throws InterruptedException {
        // Polls up to 200 times at 50 ms, about ten seconds, before failing.
        for (int i = 0; i < 200; i++) {
            for (Window window : Window.getWindows()) {
                // The main window is skipped, so only dialogs opened by the click can match.
                T found = window != gui && window.isShowing() ? find(window, type, c -> true) : null;
                if (found != null) {
                    return found;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("没有出现对话框: " + type.getSimpleName());
    }

    /**
     * Searches breadth first: remove(0) takes the oldest entry and children go to the end, so the
     * match nearest the root wins. Returns null if nothing matches.
     */
    private static <T extends Component> T find(Container root, Class<T> type, java.util.function.Predicate<T> test) {
        List<Component> pending = new ArrayList<>();
        pending.add(root);
        while (!pending.isEmpty()) {
            Component c = pending.remove(0);
            if (type.isInstance(c) && test.test(type.cast(c))) {
                return type.cast(c);
            }
            if (c instanceof Container) {
                for (Component child : ((Container) c).getComponents()) {
                    pending.add(child);
                }
            }
        }
        return null;
    }

    private JTextArea editor() {
        // The editor is told apart from the output area only by being editable.
        return find(gui, JTextArea.class, JTextArea::isEditable);
    }

    private String output() {
        return find(gui, JTextArea.class, a -> !a.isEditable()).getText();
    }

    private JTextField field() {
        return find(gui, JTextField.class, f -> true);
    }

    private File write(String name, String text) throws Exception {
        File file = new File(tmp.getRoot(), name);
        // getBytes and read both use the platform default charset, so non-ASCII text such as "你好"
        // round-trips consistently.
        Files.write(file.toPath(), text.getBytes());
        return file;
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()));
    }
}
