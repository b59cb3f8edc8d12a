/*
 * A Swing window for editing Java source, saving it to disk, and running the JDK's javac and java
 * tools as child processes, with their merged output shown in a read-only pane. The constructor
 * builds the widgets and then fills in a sample program. The field currentFile links the editor,
 * saving, compiling and running. Compiling first makes sure the editor text is on disk, then runs
 * javac in that file's directory. Running looks for ClassName.class in the same directory, and
 * compile-and-run runs only after javac exits with 0. The class name is read from the editor text
 * by a regex, and every handler waits for its child process on the event dispatch thread.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

public class JavaCompilerGUI extends JFrame {
    private JTextArea sourceCodeArea;      // 源码编辑区
    private JTextArea outputArea;          // 输出区（只读）
    /**
     * The path field is only ever written to, never read, so typing a path into it changes neither
     * currentFile nor what gets loaded or saved.
     */
    private JTextField filePathField;      // 文件路径输入
    private JFileChooser fileChooser;      // 文件选择器
    /**
     * A null value means no target file is chosen yet: newFile sets it, saveFile then opens a save
     * dialog, and ensureFileSaved asks before compiling.
     */
    private File currentFile;              // 当前文件

    private static final Color BACKGROUND_COLOR = new Color(43, 43, 43);    // 深灰背景
    private static final Color EDITOR_BG_COLOR = new Color(30, 30, 30);     // 编辑器深黑背景
    private static final Color OUTPUT_BG_COLOR = new Color(35, 35, 35);     // 输出区深黑背景
    private static final Color TEXT_COLOR = new Color(220, 220, 220);       // 浅灰文字颜色

    /**
     * The order matters: setupDefaultCode writes into sourceCodeArea and filePathField, which
     * exist only after initializeUI has created them.
     */
    public JavaCompilerGUI() {
        initializeUI();
        setupDefaultCode();
    }

    private void initializeUI() {
        // 窗口设置
        setTitle("Java源码编译器 - 支持编译运行");
        // Closing the window ends the whole JVM, not just this frame.
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        setSize(1200, 700);
        // Passing null centres the window on the screen.
        setLocationRelativeTo(null);

        // 设置字体
        Font editorFont = new Font("Monospaced", Font.PLAIN, 14);

        // 主面板 - 使用暗色背景
        JPanel mainPanel = new JPanel(new BorderLayout(10, 10));
        mainPanel.setBackground(BACKGROUND_COLOR);
        mainPanel.setBorder(new EmptyBorder(10, 10, 10, 10));

        // 顶部控制面板
        JPanel controlPanel = createTopPanel();
        controlPanel.setBackground(BACKGROUND_COLOR);

        // 中央分割面板
        JSplitPane splitPane = createSplitPane(editorFont);
        splitPane.setBackground(BACKGROUND_COLOR);

        // 组装主面板
        mainPanel.add(controlPanel, BorderLayout.NORTH);
        mainPanel.add(splitPane, BorderLayout.CENTER);

        add(mainPanel);

        // 文件选择器
        fileChooser = new JFileChooser(".");
        // The chooser starts in the process working directory and by default lists only .java
        // files; it is shared by browse, load and the save dialog.
        fileChooser.setFileFilter(new javax.swing.filechooser.FileNameExtensionFilter("Java源文件", "java"));
    }

    private JSplitPane createSplitPane(Font editorFont) {
        // 左侧：源码编辑区
        JPanel editorPanel = createEditorPanel(editorFont);

        // 右侧：输出区
        JPanel outputPanel = createOutputPanel(editorFont);

        // 分割面板
        JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, editorPanel, outputPanel);
        // At the initial 1200-pixel width, 700 pixels puts the divider a little past the middle,
        // so the editor is wider.
        splitPane.setDividerLocation(700);
        splitPane.setOneTouchExpandable(true);
        // When the window is resized, the editor gets 70% of the gained or lost width and the
        // output pane gets 30%.
        splitPane.setResizeWeight(0.7);
        splitPane.setBorder(BorderFactory.createEmptyBorder());
        splitPane.setBackground(BACKGROUND_COLOR);
        return splitPane;
    }

    private JPanel createTopPanel() {
        JPanel panel = new JPanel(new BorderLayout(10, 10));
        panel.setBackground(BACKGROUND_COLOR);

        // 文件路径行
        JPanel pathPanel = new JPanel(new BorderLayout(5, 0));
        pathPanel.setBackground(BACKGROUND_COLOR);
        JLabel pathLabel = new JLabel("文件路径:");
        pathLabel.setForeground(TEXT_COLOR);
        pathLabel.setFont(new Font("Dialog", Font.BOLD, 12));
        filePathField = new JTextField();
        filePathField.setBackground(EDITOR_BG_COLOR);  // 深黑色
        filePathField.setForeground(TEXT_COLOR);
        filePathField.setCaretColor(TEXT_COLOR);
        filePathField.setFont(new Font("Monospaced", Font.PLAIN, 12));

        // 浏览按钮
        JButton browseButton = createStyledButton("浏览", new Color(189, 195, 199), Color.BLACK);
        // Browse does the same thing as the load button: it picks a file, makes it current and
        // reads it into the editor.
        browseButton.addActionListener(e -> browseFile());

        pathPanel.add(pathLabel, BorderLayout.WEST);
        pathPanel.add(filePathField, BorderLayout.CENTER);
        pathPanel.add(browseButton, BorderLayout.EAST);

        // 按钮行 - 明亮的彩色按钮
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 10, 5));
        buttonPanel.setBackground(BACKGROUND_COLOR);

        // 新建按钮 - 明亮橙色
        JButton newButton = createStyledButton("新建", new Color(255, 179, 71), Color.BLACK);

        // 加载按钮 - 明亮金色
        JButton loadButton = createStyledButton("加载文件", new Color(255, 215, 0), Color.BLACK);

        // 保存按钮 - 明亮绿色
        JButton saveButton = createStyledButton("保存", new Color(144, 238, 144), Color.BLACK);

        // 仅编译按钮 - 明亮蓝色
        JButton compileButton = createStyledButton("仅编译", new Color(135, 206, 250), Color.BLACK);

        // 仅运行按钮 - 明亮紫色
        JButton runButton = createStyledButton("仅运行", new Color(200, 162, 200), Color.BLACK);

        // 编译并运行按钮 - 明亮粉色
        JButton compileRunButton = createStyledButton("编译并运行", new Color(255, 182, 193), Color.BLACK);

        // 清空输出按钮 - 浅橙色
        JButton clearButton = createStyledButton("清空输出", new Color(255, 228, 181), Color.BLACK);

        // 事件绑定
        newButton.addActionListener(e -> newFile());
        // Each listener calls a method that does its work and logs to the output pane;
        // compileOnly's boolean result is dropped here.
        loadButton.addActionListener(e -> loadFile());
        saveButton.addActionListener(e -> saveFile());
        compileButton.addActionListener(e -> compileOnly());
        runButton.addActionListener(e -> runOnly());
        compileRunButton.addActionListener(e -> compileAndRun());
        clearButton.addActionListener(e -> clearOutput());

        // 添加按钮
        buttonPanel.add(newButton);
        buttonPanel.add(loadButton);
        buttonPanel.add(saveButton);
        buttonPanel.add(compileButton);
        buttonPanel.add(runButton);
        buttonPanel.add(compileRunButton);
        buttonPanel.add(clearButton);

        // 将两行添加到顶部面板
        panel.add(pathPanel, BorderLayout.NORTH);
        panel.add(buttonPanel, BorderLayout.SOUTH);

        return panel;
    }

    private JPanel createEditorPanel(Font editorFont) {
        JPanel panel = new JPanel(new BorderLayout());
        panel.setBackground(BACKGROUND_COLOR);
        // The 5-pixel right inset, together with the output panel's 5-pixel left inset, keeps the
        // two panes apart on either side of the divider.
        panel.setBorder(new EmptyBorder(0, 0, 0, 5));

        // 编辑器标题
        JLabel titleLabel = new JLabel("代码编辑器");
        titleLabel.setForeground(TEXT_COLOR);
        titleLabel.setFont(new Font("Dialog", Font.BOLD, 14));
        titleLabel.setBorder(new EmptyBorder(0, 0, 5, 0));

        // 源码编辑区 - 深黑背景
        sourceCodeArea = new JTextArea();
        sourceCodeArea.setBackground(EDITOR_BG_COLOR);  // 深黑色背景
        sourceCodeArea.setForeground(TEXT_COLOR);
        sourceCodeArea.setCaretColor(TEXT_COLOR);
        sourceCodeArea.setFont(editorFont);
        sourceCodeArea.setTabSize(4);  // Tab宽度为4个字符

        JScrollPane scrollPane = new JScrollPane(sourceCodeArea);
        scrollPane.setBorder(BorderFactory.createLineBorder(new Color(60, 60, 60)));

        panel.add(titleLabel, BorderLayout.NORTH);
        panel.add(scrollPane, BorderLayout.CENTER);

        return panel;
    }

    private JPanel createOutputPanel(Font outputFont) {
        JPanel panel = new JPanel(new BorderLayout());
        panel.setBackground(BACKGROUND_COLOR);
        panel.setBorder(new EmptyBorder(0, 5, 0, 0));

        // 输出标题
        JPanel outputHeader = new JPanel(new BorderLayout());
        outputHeader.setBackground(BACKGROUND_COLOR);
        outputHeader.setBorder(new EmptyBorder(0, 0, 5, 0));

        JLabel titleLabel = new JLabel("输出结果");
        titleLabel.setForeground(TEXT_COLOR);
        titleLabel.setFont(new Font("Dialog", Font.BOLD, 14));

        // 快速清空按钮
        JButton quickClearButton = new JButton("清空");
        quickClearButton.setBackground(new Color(230, 126, 34));
        quickClearButton.setForeground(Color.BLACK);
        // If this font family is not installed, Java falls back to a default font, so the label
        // still shows.
        quickClearButton.setFont(new Font("微软雅黑", Font.BOLD, 12));
        quickClearButton.setFocusPainted(false);
        quickClearButton.setCursor(new Cursor(Cursor.HAND_CURSOR));
        quickClearButton.setPreferredSize(new Dimension(60, 25));
        quickClearButton.addActionListener(e -> clearOutput());

        outputHeader.add(titleLabel, BorderLayout.WEST);
        outputHeader.add(quickClearButton, BorderLayout.EAST);

        // 输出区 - 深黑背景，只读
        outputArea = new JTextArea();
        outputArea.setBackground(OUTPUT_BG_COLOR);  // 深黑色背景
        outputArea.setForeground(new Color(180, 255, 180));  // 浅绿色文字，适合代码输出
        outputArea.setCaretColor(TEXT_COLOR);
        outputArea.setFont(outputFont);
        // Only the program writes here, by appending, so each message adds to the log until one of
        // the clear buttons empties it.
        outputArea.setEditable(false);  // 只读模式，不可直接编辑

        JScrollPane scrollPane = new JScrollPane(outputArea);
        scrollPane.setBorder(BorderFactory.createLineBorder(new Color(60, 60, 60)));

        panel.add(outputHeader, BorderLayout.NORTH);
        panel.add(scrollPane, BorderLayout.CENTER);

        return panel;
    }

    /**
     * 创建美观的按钮
     * @param text 按钮文字
     * @param bgColor 按钮背景色
     * @param fgColor 按钮文字颜色
     * @return 配置好的按钮
     */
    private JButton createStyledButton(String text, Color bgColor, Color fgColor) {
        JButton button = new JButton(text);

        // 基础样式设置
        button.setBackground(bgColor);
        button.setForeground(fgColor);
        button.setFocusPainted(false);  // 去除焦点边框
        button.setFont(new Font("微软雅黑", Font.BOLD, 14));  // 字体加粗
        button.setCursor(new Cursor(Cursor.HAND_CURSOR));  // 鼠标悬停显示手型

        // 按钮外观设置
        button.setOpaque(true);  // 确保背景色生效
        button.setBorderPainted(true);  // 显示边框

        // 深色边框，与背景色形成对比
        Color borderColor = bgColor.darker();
        button.setBorder(BorderFactory.createLineBorder(borderColor, 2));  // 边框宽度2像素

        // 设置合适的尺寸，确保文字完整显示
        button.setPreferredSize(new Dimension(110, 38));

        // 设置内边距，确保文字有足够的空间
        button.setMargin(new Insets(5, 10, 5, 10));

        // 鼠标事件：悬停、按下时改变背景色
        final Color darkerColor = bgColor.darker();
        final Color brighterColor = bgColor.brighter();

        // State cycle: on enter the background is brighter with a border in the base colour; on
        // press it is darker; on release it is brighter again while still hovered; on exit it
        // returns to the base background and the darker border.
        button.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseEntered(MouseEvent e) {
                // 鼠标悬停时：背景色变亮
                button.setBackground(brighterColor);
                button.setBorder(BorderFactory.createLineBorder(bgColor, 2));
            }

            @Override
            public void mouseExited(MouseEvent e) {
                // 鼠标离开时：恢复原背景色
                button.setBackground(bgColor);
                button.setBorder(BorderFactory.createLineBorder(darkerColor, 2));
            }

            @Override
            public void mousePressed(MouseEvent e) {
                // 鼠标按下时：背景色变暗
                button.setBackground(darkerColor);
            }

            @Override
            public void mouseReleased(MouseEvent e) {
                // 鼠标释放时：背景色变亮（悬停状态）
                button.setBackground(brighterColor);
            }
        });

        return button;
    }

    private void setupDefaultCode() {
        // The sample's public class is Main, matching the default file name Main.java, which javac
        // requires for a public top-level class.
        String defaultCode = "public class Main {\n" +
                "    public static void main(String[] args) {\n" +
                "        System.out.println(\"Hello, Java Compiler!\");\n" +
                "        System.out.println(\"当前时间: \" + System.currentTimeMillis());\n" +
                "    }\n" +
                "}";
        sourceCodeArea.setText(defaultCode);
        filePathField.setText("Main.java");
        // The path is relative, so getParent() returns null and compile and run fall back to ".";
        // the file lands in the working directory.
        currentFile = new File("Main.java");
    }

    private void browseFile() {
        // Cancelling the dialog leaves the current file, path field and editor as they were.
        if (fileChooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
            currentFile = fileChooser.getSelectedFile();
            filePathField.setText(currentFile.getAbsolutePath());
            loadFileContent(currentFile);
        }
    }

    /**
     * The output log is kept, and clearing currentFile makes the next save or compile ask for a
     * target file.
     */
    private void newFile() {
        sourceCodeArea.setText("");
        filePathField.setText("");
        currentFile = null;
        outputArea.append("新建文件\n");
    }

    private void loadFile() {
        if (fileChooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
            currentFile = fileChooser.getSelectedFile();
            filePathField.setText(currentFile.getAbsolutePath());
            loadFileContent(currentFile);
        }
    }

    private void loadFileContent(File file) {
        try {
            // new String(byte[]) decodes with the platform default charset, the same one
            // getBytes() uses in saveFile, so the text round-trips on the same machine.
            String content = new String(Files.readAllBytes(file.toPath()));
            sourceCodeArea.setText(content);
            // A read failure leaves the editor as it was, but currentFile and the path field have
            // already been switched to the chosen file by the caller.
            outputArea.append("成功加载文件: " + file.getName() + "\n");
        } catch (IOException e) {
            outputArea.append("加载文件失败: " + e.getMessage() + "\n");
        }
    }

    private void saveFile() {
        if (currentFile == null) {
            if (fileChooser.showSaveDialog(this) == JFileChooser.APPROVE_OPTION) {
                currentFile = fileChooser.getSelectedFile();
                // Example: choosing "Demo" saves to "Demo.java", while "Demo.java" is kept as it
                // is; the check is case-sensitive.
                if (!currentFile.getName().endsWith(".java")) {
                    currentFile = new File(currentFile.getAbsolutePath() + ".java");
                }
                filePathField.setText(currentFile.getAbsolutePath());
            } else {
                // On cancel nothing is written and currentFile stays null, which ensureFileSaved
                // reads as not saved.
                return;
            }
        }

        try {
            // This creates the file or overwrites its whole content with the current editor text.
            Files.write(currentFile.toPath(), sourceCodeArea.getText().getBytes());
            outputArea.append("文件已保存: " + currentFile.getName() + "\n");
        } catch (IOException e) {
            outputArea.append("保存文件失败: " + e.getMessage() + "\n");
        }
    }

    /**
     * 仅编译功能
     * @return 编译是否成功
     */
    private boolean compileOnly() {
        // This gives up when the user declines to save or cancels the save dialog, because javac
        // can only compile what is on disk.
        if (!ensureFileSaved()) return false;

        // The name comes from the editor text, while javac compiles the file on disk; the two
        // match once ensureFileSaved has saved the text.
        String className = extractClassName();
        if (className == null) {
            outputArea.append("错误: 无法找到public类名，请确保代码中包含public class声明\n");
            return false;
        }

        outputArea.append("\n========== 开始编译 ==========\n");
        outputArea.append("编译文件: " + currentFile.getName() + "\n");
        outputArea.append("类名: " + className + "\n");

        try {
            // 执行编译命令
            String directory = currentFile.getParent();
            // A bare relative name such as "Main.java" has no parent, so the working directory is
            // used.
            if (directory == null) {
                directory = ".";
            }

            // javac gets only the file name and runs in the file's directory, so /src/Main.java
            // produces /src/Main.class beside it. runOnly looks for the class file in that same
            // directory.
            ProcessBuilder pb = new ProcessBuilder("javac", currentFile.getName());
            pb.directory(new File(directory));
            // javac reports errors on stderr, so merging it into stdout lets one reader collect
            // everything in order.
            pb.redirectErrorStream(true);

            Process process = pb.start();

            // 读取编译结果（先读输出，避免输出过多时进程阻塞）
            String compileOutput = readProcessOutput(process.getInputStream());
            // The wait runs only after the output has been read to end of file, so by then the
            // process has closed its stdout.
            int exitCode = process.waitFor();
            outputArea.append(compileOutput);

            if (exitCode == 0) {
                outputArea.append("✓ 编译成功!\n");
                outputArea.append("编译输出目录: " + directory + "\n");
            } else {
                outputArea.append("✗ 编译失败! (退出码: " + exitCode + ")\n");
            }

            outputArea.append("========== 编译结束 ==========\n\n");
            // compileAndRun uses this result instead of checking for a .class file.
            return exitCode == 0;

        } catch (IOException | InterruptedException e) {
            outputArea.append("编译过程中发生错误: " + e.getMessage() + "\n");
            // The stack trace goes to the console the GUI was started from, not to the output
            // pane.
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 仅运行功能
     */
    private void runOnly() {
        // Unlike compileOnly, this does not save first: it only needs currentFile to find the
        // directory that holds the class file.
        if (currentFile == null) {
            outputArea.append("请先保存文件再运行\n");
            return;
        }

        String className = extractClassName();
        if (className == null) {
            outputArea.append("错误: 无法找到public类名\n");
            return;
        }

        // 检查.class文件是否存在
        String directory = currentFile.getParent();
        if (directory == null) {
            directory = ".";
        }
        // Example: for /src/Main.java and class Main, this checks /src/Main.class; it checks only
        // that the file exists, not that it is newer than the source.
        File classFile = new File(directory, className + ".class");
        if (!classFile.exists()) {
            outputArea.append("错误: 未找到class文件 \"" + className + ".class\"，请先编译\n");
            return;
        }

        outputArea.append("\n========== 开始运行 ==========\n");
        outputArea.append("运行类: " + className + "\n");
        outputArea.append("----------------------------------------\n");

        try {
            // 执行运行命令
            ProcessBuilder pb = new ProcessBuilder("java", className);
            pb.directory(new File(directory));
            pb.redirectErrorStream(true);

            Process process = pb.start();
            // The window has no way to type input, so stdin is closed and a read gets end of file
            // at once instead of waiting forever.
            process.getOutputStream().close();

            // 读取运行结果（先读输出，避免输出过多时进程阻塞）
            String runOutput = readProcessOutput(process.getInputStream());
            // Program output is shown only after the program exits, because the whole stream is
            // read before it is appended.
            int exitCode = process.waitFor();
            outputArea.append(runOutput);

            outputArea.append("----------------------------------------\n");
            if (exitCode == 0) {
                outputArea.append("✓ 程序执行完成 (退出码: " + exitCode + ")\n");
            } else {
                outputArea.append("✗ 程序非正常退出 (退出码: " + exitCode + ")\n");
            }

            outputArea.append("========== 运行结束 ==========\n\n");

        } catch (IOException | InterruptedException e) {
            outputArea.append("运行过程中发生错误: " + e.getMessage() + "\n");
            e.printStackTrace();
        }
    }

    /**
     * When compileOnly stops before running javac (no class name, or no file because the user
     * declined to save), it has already printed why. The checks below then skip silently.
     */
    private void compileAndRun() {
        // 先编译
        boolean compiled = compileOnly();

        // 再运行
        String className = extractClassName();
        if (className != null && currentFile != null) {
            // 检查编译是否成功：旧的class文件在编译失败后仍然存在，不能以它为准
            if (compiled) {
                runOnly();
            } else {
                outputArea.append("由于编译失败，跳过运行步骤\n");
            }
        }
    }

    private void clearOutput() {
        outputArea.setText("");
    }

    /**
     * Returns true only when a file is chosen and exists afterwards. A missing file is written
     * without asking, and declining to save changes still returns true, so javac then compiles the
     * older content on disk.
     */
    private boolean ensureFileSaved() {
        if (currentFile == null) {
            int choice = JOptionPane.showConfirmDialog(this,
                    "文件尚未保存，是否先保存？",
                    "保存文件",
                    JOptionPane.YES_NO_OPTION);

            if (choice == JOptionPane.YES_OPTION) {
                saveFile();
                // saveFile leaves currentFile null if the user cancels its dialog, so this is
                // false in that case.
                return currentFile != null;
            }
            return false;
        }

        // 检查文件是否已修改
        try {
            if (currentFile.exists()) {
                // The comparison is exact, so any difference counts as a change, even one in line
                // endings.
                String savedContent = new String(Files.readAllBytes(currentFile.toPath()));
                String currentContent = sourceCodeArea.getText();
                if (!savedContent.equals(currentContent)) {
                    int choice = JOptionPane.showConfirmDialog(this,
                            "文件内容已更改，是否保存？",
                            "保存更改",
                            JOptionPane.YES_NO_OPTION);
                    if (choice == JOptionPane.YES_OPTION) {
                        saveFile();
                    }
                }
            } else {
                saveFile();
            }
        } catch (IOException e) {
            outputArea.append("检查文件状态时出错: " + e.getMessage() + "\n");
        }

        // After a failed read, this still returns true when the file exists, so compiling goes
        // ahead.
        return currentFile != null && currentFile.exists();
    }

    /**
     * 从源代码中提取类名，优先取public类
     */
    private String extractClassName() {
        String code = sourceCodeArea.getText();

        // 使用正则表达式匹配public class声明
        Pattern pattern = Pattern.compile("public\\s+class\\s+(\\w+)");
        Matcher matcher = pattern.matcher(code);

        if (matcher.find()) {
            return matcher.group(1);
        }

        // 如果没找到public类，尝试查找普通类
        pattern = Pattern.compile("class\\s+(\\w+)");
        matcher = pattern.matcher(code);

        if (matcher.find()) {
            return matcher.group(1);
        }

        return null;
    }

    /**
     * 读取进程输出
     */
    private String readProcessOutput(InputStream inputStream) throws IOException {
        StringBuilder output = new StringBuilder();
        // The reader decodes with the platform default charset; try-with-resources closes the
        // process stream when the loop ends.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine drops "\n" or "\r\n", and one "\n" is added back per line, so line
                // endings are normalised and a last line without one gets one.
                output.append(line).append("\n");
            }
        }
        return output.toString();
    }

    /**
     * The look and feel is set before any component is built, so every widget uses it.
     */
    public static void main(String[] args) {
        try {
            // 使用系统外观
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (Exception e) {
            // If the system look and feel cannot be loaded, the default one stays in effect and
            // the program carries on.
            e.printStackTrace();
        }

        // The frame is built and shown on the event dispatch thread, where all the handlers above
        // also run.
        SwingUtilities.invokeLater(() -> {
            JavaCompilerGUI gui = new JavaCompilerGUI();
            gui.setVisible(true);
        });
    }
}
