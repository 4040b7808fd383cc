CREATE TABLE IF NOT EXISTS users (login VARCHAR(255) PRIMARY KEY, password VARCHAR(255) NOT NULL, kind VARCHAR(20) NOT NULL, id INT NOT NULL, firstname VARCHAR(255), surname VARCHAR(255), group_id INT);
CREATE TABLE IF NOT EXISTS school_groups (id INT PRIMARY KEY);
CREATE TABLE IF NOT EXISTS timetables (group_id INT PRIMARY KEY);
CREATE TABLE IF NOT EXISTS rooms (id INT PRIMARY KEY, capacity INT NOT NULL);
CREATE TABLE IF NOT EXISTS bookings (group_id INT, id INT, teacher_login VARCHAR(255), begin_time TIMESTAMP, end_time TIMESTAMP, room_id INT, PRIMARY KEY (group_id, id));
INSERT INTO users (login, password, kind, id, firstname, surname) SELECT 'admin', 'admin', 'Administrator', 0, 'admin', 'admin' WHERE NOT EXISTS (SELECT 1 FROM users);
