-- Sample database copied by DbHelper.createDatabase(). Make again with: sqlite3 futo200.db < futo200.sql
-- Question text, options, topic, year and solution hold no quote characters: addTobookmark puts them into SQL as literals.
PRAGMA page_size=1024;
PRAGMA user_version=14;
BEGIN;
CREATE TABLE android_metadata (locale TEXT);
INSERT INTO android_metadata VALUES('en_US');

-- First row is the course spinners' placeholder; getAllCoursesForNote drops its code. Type 'Test': has a test table.
CREATE TABLE Courses (_Id INTEGER PRIMARY KEY AUTOINCREMENT, CourseCode TEXT NOT NULL, CourseTitle TEXT, Type TEXT);
INSERT INTO Courses (CourseCode,CourseTitle,Type) VALUES
('','Select a Course','Test'),
('CSC 201','Introduction to Computer Programming','Test'),
('STA 211','Probability I','Course'),
('GST 201','Philosophy and Logic','Course'),
('ENG 209','Strength of Materials','Test'),
('ENG 201','Applied Mechanics','Course'),
('ENG 207','Engineering Drawing','Course'),
('MTH 203','Mathematical Methods I','Test'),
('ENG 213','Engineering Thermodynamics','Test');

-- _Id 1..12 in the order Course_Activation uses. ActivationStatus: 1 paid, 2 locked, 0 not yet available.
CREATE TABLE courseactivation (_Id INTEGER PRIMARY KEY, Course TEXT, Available TEXT, ActivationStatus TEXT, Readiness TEXT, Price TEXT);
INSERT INTO courseactivation VALUES
(1,'CSC 201','1','2','100','300'),(2,'STA 211','1','2','100','300'),(3,'GST 201','1','2','100','300'),
(4,'ENG 209','1','2','100','300'),(5,'ENG 201','1','2','100','300'),(6,'ENG 207','1','2','100','300'),
(7,'MTH 203','1','2','100','300'),(8,'ENG 213','1','2','100','300'),(9,'ENG 217','0','0','90','300'),
(10,'MTH 201','0','0','90','300'),(11,'PHY 201','0','0','90','300'),(12,'CHM 201','0','0','90','300');

CREATE TABLE BookMarks (_Id INTEGER PRIMARY KEY AUTOINCREMENT, Question TEXT, Year TEXT, OptionA TEXT, OptionB TEXT, OptionC TEXT, OptionD TEXT, OptionE TEXT, Answer INTEGER, Topic TEXT, Solution TEXT, Type TEXT, Course TEXT, Test TEXT, QuestionID INTEGER);
CREATE TABLE messages (_Id INTEGER PRIMARY KEY AUTOINCREMENT, Unread TEXT DEFAULT '0');
CREATE TABLE LECTUREPERSONALNOTE (_Id INTEGER PRIMARY KEY AUTOINCREMENT, CourseCode TEXT, Note TEXT, Topic_Id TEXT, TimeStamp TEXT, Topic TEXT);

CREATE TABLE fqa (_Id INTEGER PRIMARY KEY AUTOINCREMENT, Question TEXT, Solution TEXT);
INSERT INTO fqa (Question,Solution) VALUES
('How do I activate a course?','Open Course Activation, tap the price of the course and enter your 12 character PIN.'),
('Do I need internet to study?','No. Notes, past questions and CBT work offline. Sign in, activation and messages need internet.');

-- mTimeStamp: epoch milliseconds
CREATE TABLE notification (_Id INTEGER PRIMARY KEY AUTOINCREMENT, mTitle TEXT, mBody TEXT, mTimeStamp TEXT);
INSERT INTO notification (mTitle,mBody,mTimeStamp) VALUES
('Welcome','Lecture notes, past questions and CBT for your courses are ready.','1704067200000'),
('New past questions','Past questions for MTH 203 have been added.','1706745600000');

-- Question tables. Type O objective, T theory, M mixed: one Type per topic and year (and per year).
-- Answer 1..5 is OptionA..OptionE; theory rows keep empty options and Answer 0.
CREATE TABLE CSC201OBJ (_Id INTEGER PRIMARY KEY AUTOINCREMENT, Question TEXT NOT NULL, OptionA TEXT NOT NULL DEFAULT '', OptionB TEXT NOT NULL DEFAULT '', OptionC TEXT NOT NULL DEFAULT '', OptionD TEXT NOT NULL DEFAULT '', OptionE TEXT NOT NULL DEFAULT '', Answer INTEGER NOT NULL DEFAULT 0, Year TEXT NOT NULL, Solution TEXT NOT NULL DEFAULT '', Topic TEXT NOT NULL, School TEXT NOT NULL DEFAULT '', Type TEXT NOT NULL, Bookmark INTEGER NOT NULL DEFAULT 0);
CREATE TABLE STA211OBJ (_Id INTEGER PRIMARY KEY AUTOINCREMENT, Question TEXT NOT NULL, OptionA TEXT NOT NULL DEFAULT '', OptionB TEXT NOT NULL DEFAULT '', OptionC TEXT NOT NULL DEFAULT '', OptionD TEXT NOT NULL DEFAULT '', OptionE TEXT NOT NULL DEFAULT '', Answer INTEGER NOT NULL DEFAULT 0, Year TEXT NOT NULL, Solution TEXT NOT NULL DEFAULT '', Topic TEXT NOT NULL, School TEXT NOT NULL DEFAULT '', Type TEXT NOT NULL, Bookmark INTEGER NOT NULL DEFAULT 0);
CREATE TABLE GST201OBJ (_Id INTEGER PRIMARY KEY AUTOINCREMENT, Question TEXT NOT NULL, OptionA TEXT NOT NULL DEFAULT '', OptionB TEXT NOT NULL DEFAULT '', OptionC TEXT NOT NULL DEFAULT '', OptionD TEXT NOT NULL DEFAULT '', OptionE TEXT NOT NULL DEFAULT '', Answer INTEGER NOT NULL DEFAULT 0, Year TEXT NOT NULL, Solution TEXT NOT NULL DEFAULT '', Topic TEXT NOT NULL, School TEXT NOT NULL DEFAULT '', Type TEXT NOT NULL, Bookmark INTEGER NOT NULL DEFAULT 0);
CREATE TABLE ENG201OBJ (_Id INTEGER PRIMARY KEY AUTOINCREMENT, Question TEXT NOT NULL, OptionA TEXT NOT NULL DEFAULT '', OptionB TEXT NOT NULL DEFAULT '', OptionC TEXT NOT NULL DEFAULT '', OptionD TEXT NOT NULL DEFAULT '', OptionE TEXT NOT NULL DEFAULT '', Answer INTEGER NOT NULL DEFAULT 0, Year TEXT NOT NULL, Solution TEXT NOT NULL DEFAULT '', Topic TEXT NOT NULL, School TEXT NOT NULL DEFAULT '', Type TEXT NOT NULL, Bookmark INTEGER NOT NULL DEFAULT 0);
CREATE TABLE ENG207OBJ (_Id INTEGER PRIMARY KEY AUTOINCREMENT, Question TEXT NOT NULL, OptionA TEXT NOT NULL DEFAULT '', OptionB TEXT NOT NULL DEFAULT '', OptionC TEXT NOT NULL DEFAULT '', OptionD TEXT NOT NULL DEFAULT '', OptionE TEXT NOT NULL DEFAULT '', Answer INTEGER NOT NULL DEFAULT 0, Year TEXT NOT NULL, Solution TEXT NOT NULL DEFAULT '', Topic TEXT NOT NULL, School TEXT NOT NULL DEFAULT '', Type TEXT NOT NULL, Bookmark INTEGER NOT NULL DEFAULT 0);
CREATE TABLE GSTTHEORY (_Id INTEGER PRIMARY KEY AUTOINCREMENT, Question TEXT NOT NULL, OptionA TEXT NOT NULL DEFAULT '', OptionB TEXT NOT NULL DEFAULT '', OptionC TEXT NOT NULL DEFAULT '', OptionD TEXT NOT NULL DEFAULT '', OptionE TEXT NOT NULL DEFAULT '', Answer INTEGER NOT NULL DEFAULT 0, Year TEXT NOT NULL, Solution TEXT NOT NULL DEFAULT '', Topic TEXT NOT NULL, School TEXT NOT NULL DEFAULT '', Type TEXT NOT NULL, Bookmark INTEGER NOT NULL DEFAULT 0);
CREATE TABLE STA211TABLE (_Id INTEGER PRIMARY KEY AUTOINCREMENT, Question TEXT NOT NULL, OptionA TEXT NOT NULL DEFAULT '', OptionB TEXT NOT NULL DEFAULT '', OptionC TEXT NOT NULL DEFAULT '', OptionD TEXT NOT NULL DEFAULT '', OptionE TEXT NOT NULL DEFAULT '', Answer INTEGER NOT NULL DEFAULT 0, Year TEXT NOT NULL, Solution TEXT NOT NULL DEFAULT '', Topic TEXT NOT NULL, School TEXT NOT NULL DEFAULT '', Type TEXT NOT NULL, Bookmark INTEGER NOT NULL DEFAULT 0);
CREATE TABLE MTH203TABLE (_Id INTEGER PRIMARY KEY AUTOINCREMENT, Question TEXT NOT NULL, OptionA TEXT NOT NULL DEFAULT '', OptionB TEXT NOT NULL DEFAULT '', OptionC TEXT NOT NULL DEFAULT '', OptionD TEXT NOT NULL DEFAULT '', OptionE TEXT NOT NULL DEFAULT '', Answer INTEGER NOT NULL DEFAULT 0, Year TEXT NOT NULL, Solution TEXT NOT NULL DEFAULT '', Topic TEXT NOT NULL, School TEXT NOT NULL DEFAULT '', Type TEXT NOT NULL, Bookmark INTEGER NOT NULL DEFAULT 0);
CREATE TABLE ENG209TABLE (_Id INTEGER PRIMARY KEY AUTOINCREMENT, Question TEXT NOT NULL, OptionA TEXT NOT NULL DEFAULT '', OptionB TEXT NOT NULL DEFAULT '', OptionC TEXT NOT NULL DEFAULT '', OptionD TEXT NOT NULL DEFAULT '', OptionE TEXT NOT NULL DEFAULT '', Answer INTEGER NOT NULL DEFAULT 0, Year TEXT NOT NULL, Solution TEXT NOT NULL DEFAULT '', Topic TEXT NOT NULL, School TEXT NOT NULL DEFAULT '', Type TEXT NOT NULL, Bookmark INTEGER NOT NULL DEFAULT 0);
CREATE TABLE ENG213TABLE (_Id INTEGER PRIMARY KEY AUTOINCREMENT, Question TEXT NOT NULL, OptionA TEXT NOT NULL DEFAULT '', OptionB TEXT NOT NULL DEFAULT '', OptionC TEXT NOT NULL DEFAULT '', OptionD TEXT NOT NULL DEFAULT '', OptionE TEXT NOT NULL DEFAULT '', Answer INTEGER NOT NULL DEFAULT 0, Year TEXT NOT NULL, Solution TEXT NOT NULL DEFAULT '', Topic TEXT NOT NULL, School TEXT NOT NULL DEFAULT '', Type TEXT NOT NULL, Bookmark INTEGER NOT NULL DEFAULT 0);

INSERT INTO CSC201OBJ (Topic,Year,Type,Question,OptionA,OptionB,OptionC,OptionD,OptionE,Answer,Solution) VALUES
('Number Systems','2019','O','Convert the binary number 1011 to decimal.','9','10','11','12','13',3,'1011<sub>2</sub> = 8 + 0 + 2 + 1 = 11.'),
('Number Systems','2019','O','What is the decimal value of the hexadecimal digit A?','8','9','10','11','12',3,'The hexadecimal digit A stands for 10.'),
('Number Systems','2019','O','How many bits make one byte?','4','8','16','32','64',2,'A byte is 8 bits.'),
('Number Systems','2019','O','The octal number 17 in decimal is','13','14','15','16','17',3,'1 x 8 + 7 = 15.'),
('Number Systems','2019','O','The two complement of 0101 in four bits is','1010','1011','1100','0110','1001',2,'Invert the bits to 1010, then add 1 to get 1011.'),
('Number Systems','2019','O','The binary sum 110 + 011 equals','1000','1001','1010','0111','1100',2,'6 + 3 = 9 = 1001<sub>2</sub>.'),
('Number Systems','2018','O','Decimal 25 in binary is','11001','10101','11010','10011','11100',1,'25 = 16 + 8 + 1 = 11001<sub>2</sub>.'),
('Number Systems','2018','O','The base of the octal number system is','2','8','10','16','12',2,'Octal uses the eight digits 0 to 7.'),
('Number Systems','2018','O','The largest value of an unsigned 8-bit number is','127','128','255','256','512',3,'2<sup>8</sup> - 1 = 255.'),
('Algorithms','2019','O','An algorithm must always','end after a finite number of steps','use recursion','run forever','need a compiler','use arrays',1,'Finiteness is a property of every algorithm.'),
('Algorithms','2019','O','Which flowchart symbol shows a decision?','rectangle','diamond','oval','parallelogram','circle',2,'A diamond holds a yes or no question.'),
('Algorithms','2019','O','The worst case number of comparisons of a linear search on n items is','1','log n','n','n<sup>2</sup>','2n',3,'Every item may have to be checked once.'),
('Algorithms','2019','O','Binary search needs the list to be','sorted','linked','empty','circular','hashed',1,'Halving works only on a sorted list.'),
('Algorithms','2019','O','Bubble sort of n items in the worst case takes','O(1)','O(log n)','O(n)','O(n<sup>2</sup>)','O(2<sup>n</sup>)',4,'Up to n - 1 passes of up to n - 1 comparisons each.'),
('Algorithms','2019','O','Pseudocode is','machine code','an informal description of the steps','a compiler','a flowchart symbol','an operating system',2,'Pseudocode states the steps in plain structured language.'),
('Algorithms','2018','O','The control structure that repeats a block is','selection','sequence','iteration','declaration','compilation',3,'Loops are iteration.'),
('Algorithms','2018','O','Which structure is first in, first out?','stack','queue','tree','graph','heap',2,'A queue removes items in the order they came.'),
('Programming Concepts','2017','T','Explain the difference between a compiler and an interpreter.','','','','','',0,'A compiler translates the whole program into machine code before it runs. An interpreter translates and runs it one statement at a time.'),
('Programming Concepts','2017','T','Write an algorithm to find the largest of three numbers a, b and c.','','','','','',0,'<ol><li>Read a, b, c</li><li>Set max = a</li><li>If b &gt; max, set max = b</li><li>If c &gt; max, set max = c</li><li>Print max</li></ol>');

INSERT INTO STA211OBJ (Topic,Year,Type,Question,OptionA,OptionB,OptionC,OptionD,OptionE,Answer,Solution) VALUES
('Probability','2019','O','A fair die is thrown once. The probability of an even number is','1/6','1/3','1/2','2/3','5/6',3,'Three of the six faces are even: 3/6 = 1/2.'),
('Probability','2019','O','Two fair coins are tossed. The probability of two heads is','1/4','1/3','1/2','3/4','1',1,'HH is one of four equally likely outcomes.'),
('Probability','2019','O','If P(A) = 0.3, then P(not A) is','0.3','0.5','0.6','0.7','1.3',4,'1 - 0.3 = 0.7.'),
('Probability','2019','O','A and B are independent, P(A) = 0.5 and P(B) = 0.4. P(A and B) is','0.1','0.2','0.4','0.9','0.45',2,'0.5 x 0.4 = 0.2.'),
('Probability','2019','O','In how many ways can 3 different books be arranged on a shelf?','3','6','9','12','27',2,'3! = 6.'),
('Probability','2019','O','A card is drawn from a pack of 52. The probability of an ace is','1/52','1/26','1/13','1/4','4/13',3,'4/52 = 1/13.'),
('Probability','2018','O','The probability of an impossible event is','0','0.5','1','-1','2',1,'An impossible event never occurs.'),
('Probability','2018','O','A and B are mutually exclusive, P(A) = 0.2 and P(B) = 0.5. P(A or B) is','0.1','0.3','0.5','0.7','1',4,'0.2 + 0.5 = 0.7.'),
('Random Variables','2019','O','X is equally likely to be 1, 2 or 3. E(X) is','1','1.5','2','2.5','3',3,'(1 + 2 + 3)/3 = 2.'),
('Random Variables','2019','O','Var(aX) equals','a Var(X)','a<sup>2</sup> Var(X)','Var(X)','Var(X)/a','a + Var(X)',2,'Constants come out of a variance squared.'),
('Random Variables','2019','O','The mean of a binomial distribution with n = 10 and p = 0.3 is','0.3','3','7','2.1','10',2,'np = 10 x 0.3 = 3.');
INSERT INTO STA211TABLE (Topic,Year,Type,Question,Solution) VALUES
('Probability','2017','T','State the three axioms of probability.','P(A) is at least 0; P(S) = 1; for mutually exclusive events P(A or B) = P(A) + P(B).');

INSERT INTO GST201OBJ (Topic,Year,Type,Question,OptionA,OptionB,OptionC,OptionD,OptionE,Answer,Solution) VALUES
('Logic','2019','O','An argument whose conclusion follows necessarily from its premises is','valid','sound','strong','weak','fallacious',1,'Validity is about the form of the argument.'),
('Logic','2019','O','All men are mortal; Socrates is a man; so Socrates is mortal. This reasoning is','induction','deduction','analogy','a fallacy','an opinion',2,'It goes from a general rule to a particular case.'),
('Logic','2019','O','A statement that is always true is a','contradiction','contingency','tautology','premise','fallacy',3,'A tautology is true under every assignment.'),
('Philosophy','2018','M','Epistemology is the study of','being','knowledge','beauty','conduct','language',2,'Episteme means knowledge.'),
('Philosophy','2018','M','Ethics is concerned with','right conduct','numbers','matter','language','art',1,'Ethics studies right and wrong conduct.');
INSERT INTO GSTTHEORY (Topic,Year,Type,Question,Solution) VALUES
('Philosophy','2018','M','Distinguish between rationalism and empiricism.','Rationalism holds that reason is the main source of knowledge. Empiricism holds that knowledge comes from sense experience.'),
('Philosophy','2018','M','Name two branches of philosophy and state what each studies.','Metaphysics studies the nature of reality. Ethics studies right and wrong conduct.');

INSERT INTO ENG201OBJ (Topic,Year,Type,Question,OptionA,OptionB,OptionC,OptionD,OptionE,Answer,Solution) VALUES
('Statics','2019','O','A body is in equilibrium when the resultant force on it is','zero','maximum','constant but not zero','vertical','horizontal',1,'No resultant force and no resultant moment.'),
('Statics','2019','O','The moment of a force equals','force x time','force x perpendicular distance','mass x acceleration','force / area','work / time',2,'M = F d.'),
('Statics','2019','O','The SI unit of force is the','joule','watt','newton','pascal','kilogram',3,'1 N = 1 kg m/s<sup>2</sup>.'),
('Dynamics','2018','O','A car starts from rest with 2 m/s<sup>2</sup> for 5 s. Its final speed is','5 m/s','7 m/s','10 m/s','12 m/s','20 m/s',3,'v = u + at = 0 + 2 x 5 = 10 m/s.'),
('Dynamics','2018','O','Momentum is the product of','mass and acceleration','force and distance','mass and velocity','power and time','weight and height',3,'p = m v.');

INSERT INTO ENG207OBJ (Topic,Year,Type,Question,OptionA,OptionB,OptionC,OptionD,OptionE,Answer,Solution) VALUES
('Orthographic Projection','2019','O','In first angle projection the plan is drawn','above the elevation','below the elevation','left of the elevation','right of the elevation','on the elevation',2,'The plan goes below the front view.'),
('Orthographic Projection','2019','O','Hidden edges are shown with','thick lines','chain lines','dashed lines','wavy lines','dotted circles',3,'Short dashes mark hidden detail.'),
('Orthographic Projection','2019','O','The number of principal views usually drawn is','1','2','3','5','6',3,'Front view, plan and end view.'),
('Isometric Drawing','2018','O','Isometric axes are drawn at','30 degrees to the horizontal','45 degrees to the horizontal','60 degrees to the horizontal','90 degrees to the horizontal','15 degrees to the horizontal',1,'Two axes at 30 degrees and one vertical.'),
('Isometric Drawing','2018','O','In an isometric drawing, lengths along the axes are drawn','true length','half length','double length','not at all','at random',1,'Isometric drawing uses true lengths.');

INSERT INTO MTH203TABLE (Topic,Year,Type,Question,Solution) VALUES
('Linear Algebra','2019','T','Find the determinant of the matrix with rows (2, 1) and (3, 4).','det = 2 x 4 - 1 x 3 = 5.'),
('Linear Algebra','2019','T','Solve x + y = 5 and x - y = 1.','Adding gives 2x = 6, so x = 3 and y = 2.'),
('Vector Calculus','2018','T','Find the gradient of f = x<sup>2</sup>y at (1, 2).','grad f = (2xy, x<sup>2</sup>) = (4, 1).'),
('Vector Calculus','2018','T','Find the divergence of F = (x, y, z).','div F = 1 + 1 + 1 = 3.');
INSERT INTO ENG209TABLE (Topic,Year,Type,Question,Solution) VALUES
('Stress and Strain','2019','T','A bar of area 100 mm<sup>2</sup> carries 10 kN. Find the stress.','Stress = F/A = 10000/100 = 100 N/mm<sup>2</sup>.'),
('Stress and Strain','2019','T','Define Young modulus and give its unit.','The ratio of stress to strain within the elastic limit, in N/m<sup>2</sup> (Pa).'),
('Torsion','2018','T','State the torsion equation.','T/J = &tau;/r = G&theta;/L, with T the torque, J the polar second moment of area, r the radius, G the shear modulus and L the length.');
INSERT INTO ENG213TABLE (Topic,Year,Type,Question,Solution) VALUES
('First Law','2019','T','State the first law of thermodynamics.','Energy is neither created nor destroyed. For a closed system Q - W = change in internal energy.'),
('First Law','2019','T','A gas receives 500 kJ of heat and does 200 kJ of work. Find the change in internal energy.','U = Q - W = 500 - 200 = 300 kJ.'),
('Second Law','2018','T','Find the Carnot efficiency of an engine working between 600 K and 300 K.','1 - 300/600 = 0.5, that is 50 percent.');

-- Test tables (test questions with solutions; read as theory)
CREATE TABLE CSC201TEST (_Id INTEGER PRIMARY KEY AUTOINCREMENT, Question TEXT NOT NULL, Year TEXT NOT NULL, Solution TEXT NOT NULL DEFAULT '', Topic TEXT NOT NULL, School TEXT NOT NULL DEFAULT '', Type TEXT NOT NULL DEFAULT 'T', Bookmark INTEGER NOT NULL DEFAULT 0);
CREATE TABLE MTH203TEST (_Id INTEGER PRIMARY KEY AUTOINCREMENT, Question TEXT NOT NULL, Year TEXT NOT NULL, Solution TEXT NOT NULL DEFAULT '', Topic TEXT NOT NULL, School TEXT NOT NULL DEFAULT '', Type TEXT NOT NULL DEFAULT 'T', Bookmark INTEGER NOT NULL DEFAULT 0);
CREATE TABLE ENG209TEST (_Id INTEGER PRIMARY KEY AUTOINCREMENT, Question TEXT NOT NULL, Year TEXT NOT NULL, Solution TEXT NOT NULL DEFAULT '', Topic TEXT NOT NULL, School TEXT NOT NULL DEFAULT '', Type TEXT NOT NULL DEFAULT 'T', Bookmark INTEGER NOT NULL DEFAULT 0);
CREATE TABLE ENG213TEST (_Id INTEGER PRIMARY KEY AUTOINCREMENT, Question TEXT NOT NULL, Year TEXT NOT NULL, Solution TEXT NOT NULL DEFAULT '', Topic TEXT NOT NULL, School TEXT NOT NULL DEFAULT '', Type TEXT NOT NULL DEFAULT 'T', Bookmark INTEGER NOT NULL DEFAULT 0);
INSERT INTO CSC201TEST (Topic,Year,School,Question,Solution) VALUES
('Number Systems','2020','School of Computing','Convert 45 to binary.','45 = 32 + 8 + 4 + 1 = 101101<sub>2</sub>.'),
('Number Systems','2020','School of Computing','Convert the hexadecimal number 2F to decimal.','2 x 16 + 15 = 47.'),
('Algorithms','2019','School of Computing','Draw a flowchart that prints the numbers 1 to 10.','Start, set i = 1, print i, add 1 to i, repeat while i is at most 10, stop.');
INSERT INTO MTH203TEST (Topic,Year,School,Question,Solution) VALUES
('Linear Algebra','2020','School of Physical Sciences','Find the inverse of the matrix with rows (1, 2) and (3, 4).','det = -2, so the inverse has rows (-2, 1) and (1.5, -0.5).'),
('Linear Algebra','2020','School of Physical Sciences','Find the rank of the matrix with rows (1, 2) and (2, 4).','The second row is twice the first, so the rank is 1.'),
('Vector Calculus','2020','School of Physical Sciences','Find the curl of F = (y, -x, 0).','curl F = (0, 0, -2).'),
('Linear Algebra','2019','School of Physical Sciences','Find the eigenvalues of the matrix with rows (2, 0) and (0, 3).','A diagonal matrix has its diagonal entries as eigenvalues: 2 and 3.');
INSERT INTO ENG209TEST (Topic,Year,School,Question,Solution) VALUES
('Stress and Strain','2020','School of Engineering','A 2 m rod stretches by 1 mm. Find the strain.','Strain = 0.001/2 = 0.0005.'),
('Torsion','2020','School of Engineering','A shaft transmits 10 kW at 10 rad/s. Find the torque.','T = P/&omega; = 10000/10 = 1000 N m.');
INSERT INTO ENG213TEST (Topic,Year,School,Question,Solution) VALUES
('First Law','2020','School of Engineering','A system does 50 kJ of work with no heat transfer. Find the change in internal energy.','U = 0 - 50 = -50 kJ.'),
('Second Law','2019','School of Engineering','State the Kelvin-Planck statement of the second law.','No engine working in a cycle can turn all the heat it receives from one reservoir into work.');

-- Lecture notes: one row per topic, Content is HTML shown in a WebView.
CREATE TABLE CSC201LECTURENOTE (_Id INTEGER PRIMARY KEY AUTOINCREMENT, Topic TEXT NOT NULL, Content TEXT NOT NULL);
CREATE TABLE STA211LECTURENOTE (_Id INTEGER PRIMARY KEY AUTOINCREMENT, Topic TEXT NOT NULL, Content TEXT NOT NULL);
CREATE TABLE GST201NOTE (_Id INTEGER PRIMARY KEY AUTOINCREMENT, Topic TEXT NOT NULL, Content TEXT NOT NULL);
CREATE TABLE ENG201LECTURENOTE (_Id INTEGER PRIMARY KEY AUTOINCREMENT, Topic TEXT NOT NULL, Content TEXT NOT NULL);
CREATE TABLE ENG207LECTURENOTE (_Id INTEGER PRIMARY KEY AUTOINCREMENT, Topic TEXT NOT NULL, Content TEXT NOT NULL);
CREATE TABLE ENG209LECTURENOTE (_Id INTEGER PRIMARY KEY AUTOINCREMENT, Topic TEXT NOT NULL, Content TEXT NOT NULL);
CREATE TABLE ENG213LECTURENOTE (_Id INTEGER PRIMARY KEY AUTOINCREMENT, Topic TEXT NOT NULL, Content TEXT NOT NULL);
CREATE TABLE MTH203LECTURENOTE (_Id INTEGER PRIMARY KEY AUTOINCREMENT, Topic TEXT NOT NULL, Content TEXT NOT NULL);
INSERT INTO CSC201LECTURENOTE (Topic,Content) VALUES
('Number Systems','<h3>Number Systems</h3><p>A number system has a base: binary (2), octal (8), decimal (10) and hexadecimal (16).</p><p>To convert a binary number to decimal, add the place values of its 1 bits: 1011<sub>2</sub> = 8 + 2 + 1 = 11.</p>'),
('Algorithms','<h3>Algorithms</h3><p>An algorithm is a finite sequence of clear steps that solves a problem.</p><ul><li>Sequence</li><li>Selection</li><li>Iteration</li></ul>'),
('Programming Concepts','<h3>Programming Concepts</h3><p>A program is written in a high level language and translated by a compiler or an interpreter.</p><p>Variables hold values; each has a name and a type.</p>');
INSERT INTO STA211LECTURENOTE (Topic,Content) VALUES
('Probability','<h3>Probability</h3><p>For equally likely outcomes, P(A) = n(A)/n(S).</p><p>For any event, 0 &le; P(A) &le; 1 and P(not A) = 1 - P(A).</p>'),
('Random Variables','<h3>Random Variables</h3><p>A random variable gives a number to each outcome.</p><p>Its mean is E(X) = &Sigma; x p(x).</p>');
INSERT INTO GST201NOTE (Topic,Content) VALUES
('Logic','<h3>Logic</h3><p>Logic studies correct reasoning. An argument is valid when its conclusion follows from its premises.</p>'),
('Philosophy','<h3>Philosophy</h3><p>Its main branches are metaphysics, epistemology, ethics and logic.</p>');
INSERT INTO ENG201LECTURENOTE (Topic,Content) VALUES
('Statics','<h3>Statics</h3><p>A body at rest is in equilibrium: &Sigma;F = 0 and &Sigma;M = 0.</p>'),
('Dynamics','<h3>Dynamics</h3><p>Newton second law: F = m a. For constant acceleration, v = u + a t.</p>');
INSERT INTO ENG207LECTURENOTE (Topic,Content) VALUES
('Orthographic Projection','<h3>Orthographic Projection</h3><p>An object is shown by two or more views: front view, plan and end view.</p>'),
('Isometric Drawing','<h3>Isometric Drawing</h3><p>A pictorial view with axes at 30 degrees to the horizontal and true lengths along them.</p>');
INSERT INTO ENG209LECTURENOTE (Topic,Content) VALUES
('Stress and Strain','<h3>Stress and Strain</h3><p>Stress &sigma; = F/A. Strain &epsilon; = change in length / length. Within the elastic limit E = &sigma;/&epsilon;.</p>'),
('Torsion','<h3>Torsion</h3><p>A shaft under torque T twists: T/J = &tau;/r = G&theta;/L.</p>');
INSERT INTO ENG213LECTURENOTE (Topic,Content) VALUES
('First Law','<h3>First Law</h3><p>Energy is conserved. For a closed system, Q - W = &Delta;U.</p>'),
('Second Law','<h3>Second Law</h3><p>Heat does not flow by itself from cold to hot. A Carnot engine has efficiency 1 - T<sub>C</sub>/T<sub>H</sub>.</p>');
INSERT INTO MTH203LECTURENOTE (Topic,Content) VALUES
('Linear Algebra','<h3>Linear Algebra</h3><p>The determinant of the matrix with rows (a, b) and (c, d) is ad - bc. A matrix has an inverse when its determinant is not zero.</p>'),
('Vector Calculus','<h3>Vector Calculus</h3><p>The gradient of f is (&part;f/&part;x, &part;f/&part;y, &part;f/&part;z). The divergence of F adds the partial derivatives of its components.</p>'),
('Complex Numbers','<h3>Complex Numbers</h3><p>z = x + iy with i<sup>2</sup> = -1. Its modulus is &radic;(x<sup>2</sup> + y<sup>2</sup>).</p>');
COMMIT;
